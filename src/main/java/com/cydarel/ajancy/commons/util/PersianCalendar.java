/*
 * Keeps its state as a GregorianCalendar and works out the Persian date on each call by passing
 * the Gregorian year, month and day to JalaliCalendar.toPersian. Setting a Persian date goes the
 * other way, through toGregorian. Nothing Persian is cached, so the getters always follow the
 * latest set or add.
 */
package com.cydarel.ajancy.commons.util;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A GregorianCalendar that also reads and sets its date in the Persian calendar. Calendar fields
 * keep their Gregorian meaning; the Persian month is zero-based like Calendar.MONTH
 * (0 = Farvardin ... 11 = Esfand).
 */
public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long millis) {
        super();
        setTimeInMillis(millis);
    }

    private int[] persianDate() {
        return JalaliCalendar.toPersian(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    public int getPersianYear() {
        return persianDate()[0];
    }

    public int getPersianMonth() {
        // toPersian returns months 1 to 12; subtracting one gives the zero-based month, which also
        // indexes MONTH_NAMES.
        return persianDate()[1] - 1;
    }

    public int getPersianDay() {
        return persianDate()[2];
    }

    public String getPersianMonthName() {
        return JalaliCalendar.MONTH_NAMES[getPersianMonth()];
    }

    public String getPersianWeekDayName() {
        return JalaliCalendar.WEEKDAY_NAMES[get(DAY_OF_WEEK)];
    }

    /**
     * "year/month/day" with a 1-based month, as JalaliCalendar.getPersianShortDate.
     */
    public String getPersianShortDate() {
        int[] date = persianDate();
        return String.format(Locale.US, "%d/%02d/%02d", date[0], date[1], date[2]);
    }

    /**
     * Moves to the given Persian date; the time of day is kept. Days past the end of the month run
     * on into the next one.
     */
    public void setPersianDate(int year, int month, int day) {
        // month + 1 turns the zero-based month into the 1 to 12 that toGregorian takes, and set(y,
        // m, d) leaves the hour and smaller fields as they were.
        int[] g = JalaliCalendar.toGregorian(year, month + 1, day);
        set(g[0], g[1] - 1, g[2]);
    }

    /**
     * YEAR and MONTH step in Persian years and months (a day past the new month's end is cut back
     * to its last day); any other field is added as by Calendar.add, which is the same in both
     * calendars.
     */
    public void addPersianDate(int field, int amount) {
        if (field != YEAR && field != MONTH) {
            add(field, amount);
            return;
        }
        int[] date = persianDate();
        // Counting months from year 0 lets / and % carry and borrow across years; for example,
        // 1403/12/30 plus one YEAR gives 1404, month 11, cut to 29 days because 1404 is not leap.
        int months = date[0] * 12 + date[1] - 1 + (field == YEAR ? amount * 12 : amount);
        int year = months / 12;
        int month = months % 12;
        int monthLength = month < 6 ? 31 : month < 11 ? 30 : JalaliCalendar.isLeepYear(year) ? 30 : 29;
        setPersianDate(year, month, Math.min(date[2], monthLength));
    }
}
