/*
 * Feeds the picker's list one row per Persian month and draws each row as a calendar grid. The
 * rows span whole years, so a position maps to a year and month by division by 12, and
 * getPositionOf does the reverse. Each MonthView lays out its day cells from the week day of day 1
 * and the month length, and asks the controller which days are disabled, selected or highlighted.
 * A tap reports the day to the controller and redraws every row.
 */
package com.cydarel.ajancy.commons.datePicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydarel.ajancy.commons.util.JalaliCalendar;
import com.cydarel.ajancy.commons.util.PersianCalendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * One Persian month grid per row, for every month of the years from the controller's minimum year
 * to the year of its end date, widened to take in the selected day. The years are read when the
 * adapter is made and on updateRange, so the row count only changes with a notification.
 */
public class MonthAdapter extends BaseAdapter {

    /**
     * First letters of the Persian week days, indexed by Calendar.DAY_OF_WEEK.
     */
    private static final String[] WEEKDAY_LETTERS = {"", "ی", "د", "س", "چ", "پ", "ج", "ش"};

    private final Context context;
    private final DatePickerController controller;
    /**
     * Inclusive year bounds of the rows; updateRange keeps firstYear no later and lastYear no
     * earlier than the selected year, so there are always at least 12 rows.
     */
    private int firstYear;
    private int lastYear;

    public MonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        updateRange();
    }

    /**
     * Reads the years again from the controller and redraws.
     */
    public void updateRange() {
        int selectedYear = controller.getSelectedDay().getYear();
        // Example: min year 1400, end date in 1405 and selected year 1398 give firstYear 1398 and
        // lastYear 1405, so eight years and 96 rows.
        firstYear = Math.min(controller.getMinYear(), selectedYear);
        lastYear = Math.max(controller.getEndDate().get(Calendar.YEAR), selectedYear);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (lastYear - firstYear + 1) * 12;
    }

    @Override
    public CalendarDay getItem(int position) {
        // Position 14 with firstYear 1398 gives year 1398 + 14 / 12 = 1399 and month 14 % 12 = 2,
        // at day 1.
        return new CalendarDay(firstYear + position / 12, position % 12, 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getPositionOf(CalendarDay day) {
        // Inverse of getItem: year 1399, month 2 with firstYear 1398 gives 12 + 2 = 14. The result
        // is not range-checked, so callers compare it with getCount.
        return (day.getYear() - firstYear) * 12 + day.getMonth();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled MonthView when the list offers one; bind overwrites every cell, so
        // nothing from its earlier month is left.
        MonthView monthView = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(context);
        CalendarDay month = getItem(position);
        monthView.bind(month.getYear(), month.getMonth());
        return monthView;
    }

    private static int getMonthLength(int year, int month) {
        // Months 0 to 5 have 31 days and 6 to 10 have 30; month 11 has 30 in a year
        // JalaliCalendar.isLeepYear accepts and 29 otherwise.
        if (month < 6) {
            return 31;
        }
        if (month < 11) {
            return 30;
        }
        return JalaliCalendar.isLeepYear(year) ? 30 : 29;
    }

    /**
     * Title, week-day letters and six week rows of seven day cells.
     */
    private class MonthView extends LinearLayout implements View.OnClickListener {

        private final TextView title;
        private final TextView[] weekDays = new TextView[7];
        /**
         * Six rows of seven cells are enough for a 31-day month that starts in the last column:
         * offset 6 plus 31 days fills 37 cells.
         */
        private final TextView[] days = new TextView[42];
        private int year;
        private int month;

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);

            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, padding, 0, padding);
            addView(title);

            addView(makeRow(weekDays, 0, false));
            for (int week = 0; week < 6; week++) {
                addView(makeRow(days, week * 7, true));
            }
        }

        private LinearLayout makeRow(TextView[] cells, int offset, boolean clickable) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            int padding = (int) (6 * getContext().getResources().getDisplayMetrics().density);
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, padding, 0, padding);
                if (clickable) {
                    cell.setOnClickListener(this);
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                cells[offset + i] = cell;
            }
            return row;
        }

        void bind(int year, int month) {
            this.year = year;
            this.month = month;
            int textColor = controller.isThemeDark() ? Color.WHITE : Color.BLACK;

            PersianCalendar firstDay = new PersianCalendar();
            firstDay.setPersianDate(year, month, 1);
            title.setText(String.format(Locale.US, "%s %d", firstDay.getPersianMonthName(), year));
            title.setTextColor(textColor);

            int firstDayOfWeek = controller.getFirstDayOfWeek();
            for (int i = 0; i < 7; i++) {
                // Rotates the letters so that column 0 shows the controller's first week day: with
                // firstDayOfWeek 7, column 0 gets index (6 + 0) % 7 + 1 = 7 and column 1 wraps to
                // 1. The index is always 1 to 7.
                weekDays[i].setText(WEEKDAY_LETTERS[(firstDayOfWeek - 1 + i) % 7 + 1]);
                weekDays[i].setTextColor(textColor);
            }

            // Number of empty cells before day 1: if day 1 falls on Calendar.TUESDAY (3) and weeks
            // start on SATURDAY (7), then (3 - 7 + 7) % 7 = 3, so day 1 lands in cell 3.
            int offset = (firstDay.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            int length = getMonthLength(year, month);
            CalendarDay selected = controller.getSelectedDay();
            for (int i = 0; i < days.length; i++) {
                TextView cell = days[i];
                // With offset 3, cell 3 gives day 1; cells before the offset, or past the month
                // length, give a day below 1 or above the length and are blanked.
                int day = i - offset + 1;
                if (day < 1 || day > length) {
                    cell.setText("");
                    cell.setTag(null);
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setEnabled(false);
                    continue;
                }
                boolean outOfRange = controller.isOutOfRange(year, month, day);
                boolean isSelected = selected.getYear() == year && selected.getMonth() == month
                        && selected.getDay() == day;
                cell.setText(String.valueOf(day));
                cell.setTag(day);
                cell.setEnabled(!outOfRange);
                cell.setTypeface(isHighlighted(year, month, day) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                cell.setBackgroundColor(isSelected ? controller.getSelectedColor() : Color.TRANSPARENT);
                // Selection comes before the out-of-range grey, so a selected day outside the
                // range still shows white on the selected colour.
                cell.setTextColor(isSelected ? Color.WHITE : outOfRange ? Color.GRAY : textColor);
            }
        }

        private boolean isHighlighted(int year, int month, int day) {
            // Compares the calendars' own YEAR, MONTH and DAY_OF_MONTH fields with the Persian
            // values, so a day matches only if those calendars number their fields the same way; a
            // null array highlights nothing.
            Calendar[] highlighted = controller.getHighlightedDays();
            if (highlighted != null) {
                for (Calendar c : highlighted) {
                    if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month
                            && c.get(Calendar.DAY_OF_MONTH) == day) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            // Empty and out-of-range cells are disabled.
            if (v.getTag() == null || !v.isEnabled()) {
                return;
            }
            int day = (Integer) v.getTag();
            controller.tryVibrate();
            controller.onDayOfMonthSelected(year, month, day);
            // Redraws all rows, not just this one, so the previous selection's background is
            // cleared in whichever row showed it.
            notifyDataSetChanged();
        }
    }

    /**
     * A year, zero-based month and day, read from a calendar's YEAR, MONTH and DAY_OF_MONTH fields.
     */
    public static class CalendarDay {

        /**
         * Immutable value; the Calendar constructor copies that calendar's fields, so the
         * numbering follows whichever calendar is passed in.
         */
        private final int year;
        private final int month;
        private final int day;

        public CalendarDay(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
