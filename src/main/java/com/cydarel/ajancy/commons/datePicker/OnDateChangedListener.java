/*
 * DatePickerView implements this and refreshes its month list on every call.
 */
package com.cydarel.ajancy.commons.datePicker;

/**
 * Told when the picker's selected date has changed, so a view showing it can redraw.
 */
public interface OnDateChangedListener {

    void onDateChanged();
}
