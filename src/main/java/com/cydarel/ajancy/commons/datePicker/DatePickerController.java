/*
 * The views read the selection, range, theme and highlighted days from this interface and report
 * taps back through onDayOfMonthSelected.
 */
package com.cydarel.ajancy.commons.datePicker;

import java.util.Calendar;

/**
 * What the date picker views ask of the dialog that hosts them. Years, months and days passed
 * through it are Persian, months zero-based (0 = Farvardin).
 */
public interface DatePickerController {

    void onDayOfMonthSelected(int year, int month, int day);

    void registerOnDateChangedListener(OnDateChangedListener listener);

    MonthAdapter.CalendarDay getSelectedDay();

    boolean isThemeDark();

    int getSelectedColor();

    Calendar[] getHighlightedDays();

    /**
     * Returned in Calendar.DAY_OF_WEEK numbering, 1 to 7, because MonthAdapter uses it both to
     * index the week-day letters and to offset day 1.
     */
    int getFirstDayOfWeek();

    int getMinYear();

    Calendar getStartDate();

    Calendar getEndDate();

    boolean isOutOfRange(int year, int month, int day);

    void tryVibrate();
}
