/*
 * Builds seven DayItem entries starting from today, using the Persian calendar when the locale
 * code is "fa" and the Gregorian Calendar otherwise. It also turns a chosen day plus an hour and a
 * minute back into epoch milliseconds. The day-number and month-name arrays are both read from the
 * same list, so index i in each refers to the same day. The Gregorian calendar field is shared
 * state: the constructor advances it and toTimeInMillis overwrites it.
 */
package com.cydarel.ajancy.commons.reserve;

import com.cydarel.ajancy.commons.util.JalaliCalendar;
import com.cydarel.ajancy.commons.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DaySource {

    private Calendar calendar;
    private PersianCalendar persianCalendar;
    private List<DayItem> days;
    private String locale;

    /**
     * localeCode must be non-null because equals is called on it, and any value other than "fa"
     * selects the Gregorian branch.
     */
    public DaySource(String localeCode) {
        locale = localeCode;
        days = new ArrayList<>();
        calendar = Calendar.getInstance();

        if (localeCode.equals("fa")) {
            persianCalendar = new PersianCalendar(calendar.getTimeInMillis());
            for (int i = 0; i < 7; i++) {
                days.add(new DayItem(persianCalendar.getPersianDay(), persianCalendar.getPersianMonthName(),
                        persianCalendar.getPersianMonth(),persianCalendar.getPersianYear()));
                persianCalendar.addPersianDate(Calendar.DATE, 1);
            }
        } else {
            for (int i = 0; i < 7; i++) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // In this branch month names are always short English names from Locale.US, such
                // as "Jan", whatever the locale code.
                String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US);
                // The stored month is Calendar.MONTH, which is zero-based (January is 0), and that
                // is the form calendar.set expects in toTimeInMillis.
                days.add(new DayItem(day, month, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public List<DayItem> getDays() {
        return days;
    }

    /**
     * Depends on days holding exactly seven entries, which both constructor branches ensure.
     */
    public String[] getDayNumbers() {
        String[] persianDays = new String[7];
        for (int i = 0; i < 7; i++) {
            persianDays[i] = String.valueOf(days.get(i).dayOfMonth);
        }
        return persianDays;
    }

    public String[] getMonthNames() {
        String[] monthNames = new String[7];
        for (int i = 0; i < 7; i++) {
            monthNames[i] = days.get(i).monthName;
        }
        return monthNames;
    }

    /**
     * isPersian must match the branch that built the DayItem, because its year, month and day
     * fields are read as values of that calendar.
     */
    public long toTimeInMillis(boolean isPersian, DayItem dayOfWeek, int hour, int minute) {
         if(isPersian)
         {
             final JalaliCalendar persianCalendar = new JalaliCalendar();
             persianCalendar.set(dayOfWeek.year, dayOfWeek.month, dayOfWeek.dayOfMonth, hour, minute);
             return  persianCalendar.getTimeInMillis()  ;
         }
         else {
             // Only year through second are set, so the millisecond field keeps whatever the
             // shared calendar held. The calendar is left at the chosen moment afterwards.
             calendar.set(dayOfWeek.year, dayOfWeek.month, dayOfWeek.dayOfMonth, hour, minute, 0);
             return calendar.getTimeInMillis();
         }
    }

    /**
     * As an inner class, each instance keeps a reference to its DaySource, and month uses the
     * numbering of whichever calendar built it.
     */
    public class DayItem {

        public int dayOfMonth;
        public String monthName;
        public int month;
        public  int year;

        public DayItem(int dayOfMonth, String monthName, int month, int year) {
            this.dayOfMonth = dayOfMonth;
            this.monthName = monthName;
            this.month = month;
            this.year = year;
        }
    }

}
