/*
 * Converts between Persian and Gregorian dates through Julian day numbers. jalCal finds the March
 * day on which a Persian year begins, gregorianToDay and dayToGregorian map dates to and from day
 * numbers, and toPersian and toGregorian count days from that new-year day. An instance wraps one
 * GregorianCalendar that only set() and getTimeInMillis() use. The formatting methods ignore it
 * and work from the millis they are given, in the device's default time zone.
 */
package com.cydarel.ajancy.commons.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Persian (Jalali, solar hijri) dates: conversion to and from the Gregorian calendar and the
 * formatted dates the screens show. Months given to or taken from set() are zero-based like
 * Calendar.MONTH (0 = Farvardin); months inside the formatted strings are 1-based.
 * <p>
 * The conversion uses the 33-year leap rule with the break years of the astronomical calendar,
 * valid for the Persian years -61 to 3177.
 */
public class JalaliCalendar {

    static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * Indexed by Calendar.DAY_OF_WEEK (1 = Sunday ... 7 = Saturday).
     */
    static final String[] WEEKDAY_NAMES = {"", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه",
            "جمعه", "شنبه"};

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private final GregorianCalendar calendar = new GregorianCalendar();

    /**
     * Sets the Persian date and the time of day; seconds and milliseconds become 0.
     */
    public void set(int year, int month, int day, int hourOfDay, int minute) {
        int[] g = toGregorian(year, month + 1, day);
        // clear() drops the milliseconds and any other field left from before, which the
        // six-argument set() would not reset.
        calendar.clear();
        calendar.set(g[0], g[1] - 1, g[2], hourOfDay, minute, 0);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    /**
     * "year/month/day", month and day two digits, e.g. "1403/05/09".
     */
    public String getPersianShortDate(long millis) {
        int[] j = fromMillis(millis);
        return String.format(Locale.US, "%d/%02d/%02d", j[0], j[1], j[2]);
    }

    /**
     * "hour:minute" on the 24-hour clock, e.g. "09:05".
     */
    public String getPersianTime(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /**
     * Week day, day, month name and year, then the time, e.g. "شنبه 9 مرداد 1403 - 09:05".
     */
    public String getPersianLongDateAndTime(Long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int[] j = fromMillis(millis);
        return String.format(Locale.US, "%s %d %s %d - %s", WEEKDAY_NAMES[c.get(Calendar.DAY_OF_WEEK)],
                j[2], MONTH_NAMES[j[1] - 1], j[0], getPersianTime(millis));
    }

    /**
     * True when the Persian year has 366 days (Esfand has 30 days).
     */
    public static boolean isLeepYear(int persianYear) {
        return jalCal(persianYear)[0] == 0;
    }

    /**
     * The Persian {year, month 1-12, day} of the local date of the given instant.
     */
    static int[] fromMillis(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return toPersian(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Gregorian {year, month 1-12, day} to Persian {year, month 1-12, day}.
     */
    static int[] toPersian(int gy, int gm, int gd) {
        int jdn = gregorianToDay(gy, gm, gd);
        int jy = gy - 621;
        int[] r = jalCal(jy);
        // k is the day offset from 1 Farvardin of year jy; for example, 2024-07-30 is 132 days
        // after 2024-03-20, giving month 1 + 132/31 = 5 and day 132 % 31 + 1 = 9.
        int k = jdn - gregorianToDay(gy, 3, r[2]);
        if (k >= 0) {
            // The first six months have 31 days each, which covers offsets 0 to 185.
            if (k <= 185) {
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            // A date before the new year belongs to the previous Persian year, whose 1 Mehr to 29
            // Esfand span 179 days; there is one more day when r[0] == 1, which shows that the
            // previous year was leap.
            jy -= 1;
            k += 179;
            if (r[0] == 1) {
                k += 1;
            }
        }
        // Months 7 to 12 are counted in 30-day steps; for example, k = 186 becomes 0 here, which
        // is 1 Mehr.
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /**
     * Persian {year, month 1-12, day} to Gregorian {year, month 1-12, day}. Days past the end of
     * the month run on into the next one.
     */
    static int[] toGregorian(int jy, int jm, int jd) {
        // Months past 12 or below 1 move into the next or previous years.
        while (jm > 12) {
            jm -= 12;
            jy++;
        }
        while (jm < 1) {
            jm += 12;
            jy--;
        }
        int[] r = jalCal(jy);
        // (jm / 7) * (jm - 7) takes off one day for each 30-day month before jm; for example,
        // 1403/05/09 is 4 * 31 + 8 = 132 days after the day number of 20 March.
        int day = gregorianToDay(r[1], 3, r[2]) + (jm - 1) * 31 - (jm / 7) * (jm - 7) + jd - 1;
        return dayToGregorian(day);
    }

    /**
     * For a Persian year: {years since the last leap year (0 = leap), Gregorian year in which it
     * starts, day of March on which it starts}.
     */
    private static int[] jalCal(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        // toPersian, toGregorian and isLeepYear all throw this exception for such years, because
        // each of them calls jalCal.
        if (jy < jp || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Persian year out of range: " + jy);
        }
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            // Adds the leap years of each whole span between breaks: 8 for every 33 years and one
            // for every further 4.
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        // For 1403 the last break passed is 1210, so n = 193 and the count reaches 341; leapG for
        // 2024 is also 341, so march comes out as 20.
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        // Java's % keeps the sign, so (n + 1) % 33 == 0 gives -1 here, which is mapped to 4, a
        // non-leap value.
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    /**
     * Julian day number of a Gregorian date (month 1-12).
     */
    private static int gregorianToDay(int gy, int gm, int gd) {
        // (gm - 8) / 6 is -1 for January and February and 0 otherwise, so years count from March
        // and the leap day falls at their end; adding 100100 years keeps the divisions on positive
        // numbers, where truncation acts as a floor.
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    /**
     * Gregorian {year, month 1-12, day} of a Julian day number.
     */
    private static int[] dayToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gd = (i % 153) / 5 + 1;
        int gm = (i / 153) % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
