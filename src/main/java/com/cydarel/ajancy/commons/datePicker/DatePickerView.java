/*
 * ListView of month grids that stays scrolled to the selected month: it registers as the
 * controller's date-changed listener and refreshes on each change.
 */
package com.cydarel.ajancy.commons.datePicker;

import android.content.Context;
import android.widget.ListView;

/**
 * Scrolling list of Persian month grids (see MonthAdapter); a day is picked by tapping it.
 */
public class DatePickerView extends ListView implements OnDateChangedListener {

    private final MonthAdapter adapter;
    private final DatePickerController controller;

    public DatePickerView(Context context, DatePickerController controller) {
        super(context);
        this.controller = controller;
        // The adapter's constructor already reads getSelectedDay, so the controller needs a
        // selected day before this view is built.
        adapter = new MonthAdapter(context, controller);
        setAdapter(adapter);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        controller.registerOnDateChangedListener(this);
    }

    /**
     * Redraws the months and scrolls to the one holding the selected day.
     */
    public void refresh() {
        adapter.updateRange();
        int position = adapter.getPositionOf(controller.getSelectedDay());
        // Keeps setSelection from receiving a position outside the rows, such as one from a
        // selected month outside 0 to 11.
        if (position >= 0 && position < adapter.getCount()) {
            setSelection(position);
        }
    }

    @Override
    public void onDateChanged() {
        refresh();
    }
}
