/*
 * Shows `PersianDatePickerDialog` and `DateTimePickerDialog` through the fragment manager of a
 * `TestActivity` and checks the Jalali dates they display. Each test presses the confirm button or
 * queries the range check, and listeners store what the dialog hands back in the `picked` and
 * `pickedDate` fields. The `DateTimePickerDialog` tests share `showDateTimePicker`, which fills
 * the argument bundle the dialog reads at creation. That helper also pumps before returning, so
 * callers can read the dialog's view at once.
 */
package com.cydarel.ajancy.passenger.presentation.view.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.util.PersianCalendar;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.TestActivity;
import com.cydarel.ajancy.passenger.presentation.view.custom.persian_date_picker.PersianDatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.Date;

/** Neither picker has a caller in the app: each is shown on an app activity as a caller would. */
public class PickerDialogsTest extends PassengerTestCase {

    /**
     * Written by the listeners. JUnit builds a new instance for each test, so a value never
     * carries over from one test to another.
     */
    private String[] picked;
    private Date pickedDate;

    @Test
    public void persianDatePickerHandsBackTheShownJalaliDate() {
        FragmentActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        // Noon keeps the moment away from midnight, so the time zone can't shift the day. 3 May
        // 1990 is shown as "1369/2/13", with no zero padding.
        day.set(1990, Calendar.MAY, 3, 12, 0);
        PersianDatePickerDialog dialog = PersianDatePickerDialog.newInstance(day.getTime());
        dialog.setOnDateSelectedListener(new PersianDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String[] selectedDateValue) {
                picked = selectedDateValue;
            }
        });
        dialog.show(host.getSupportFragmentManager(), null);
        pump(5);
        assertEquals("1369/2/13", ((TextView) dialog.getView().findViewById(R.id.dialogTitle)).getText().toString());
        dialog.getView().findViewById(R.id.confirmButton).performClick();
        pump(2);
        // The listener gets year, month and day as separate strings, with the month counted from
        // 1.
        assertArrayEquals(new String[]{"1369", "2", "13"}, picked);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void persianDatePickerOpensOnTheThirtiethOfALeapEsfand() {
        FragmentActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        // 20 March 2017 falls on 30 Esfand 1395, a day that exists only in a leap year, so the
        // dialog must open on it.
        day.set(2017, Calendar.MARCH, 20, 12, 0);
        PersianDatePickerDialog dialog = PersianDatePickerDialog.newInstance(day.getTime());
        dialog.show(host.getSupportFragmentManager(), null);
        pump(5);
        assertEquals("1395/12/30", ((TextView) dialog.getView().findViewById(R.id.dialogTitle)).getText().toString());
    }

    private static DateTimePickerDialog showDateTimePicker(int maxDays) {
        FragmentActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        Bundle args = new Bundle();
        args.putBoolean("visible_time", true);
        args.putBoolean("visible_month_day", true);
        args.putBoolean("visible_year", true);
        // The range limit is a number of days counted from today.
        args.putInt("max_date_value", maxDays);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), null);
        pump(5);
        return dialog;
    }

    @Test
    public void dateTimePickerShowsTodayAndHandsBackThePickedDayOnAccept() {
        // `setListener` returns the dialog, so the listener is attached after the dialog is
        // already shown.
        DateTimePickerDialog dialog = showDateTimePicker(30).setListener(new DateTimePickerDialog.OnDateTimePickedListener() {
            @Override
            public void onDateTimePicked(Date date, String dateString) {
                pickedDate = date;
            }
        });
        int year = new PersianCalendar().getPersianYear();
        assertEquals(String.format("%d", year),
                ((TextView) dialog.getView().findViewById(R.id.yearHeaderTextView)).getText().toString());
        // the last day of Ordibehesht, as the month view hands over a tapped day
        dialog.onDayOfMonthSelected(year, 1, 31);
        // Accepting closes the dialog and passes the day chosen above to the listener.
        dialog.getView().findViewById(R.id.btn_accept_date_time).performClick();
        pump(2);
        // Month index 1 passed to `onDayOfMonthSelected` is the second month.
        // `getPersianShortDate` pads the month to two digits, giving, e.g., "1403/02/31".
        assertEquals(year + "/02/31", new PersianCalendar(pickedDate.getTime()).getPersianShortDate());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void dateTimePickerCountsItsLastDayInPersianMonths() {
        PersianCalendar today = new PersianCalendar();
        PersianCalendar last = new PersianCalendar();
        // Month indices count from 0, so index 5 is the sixth month, which has 31 days; the limit
        // is its last day one year ahead. Index 6, day 1 is the next day.
        last.setPersianDate(today.getPersianYear() + 1, 5, 31);
        DateTimePickerDialog dialog = showDateTimePicker(
                (int) Math.round((last.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0));
        assertFalse(dialog.isOutOfRange(today.getPersianYear() + 1, 5, 31));
        assertTrue(dialog.isOutOfRange(today.getPersianYear() + 1, 6, 1));
    }
}
