/*
 * Exercises TripHistoryActivity's paging and date display. It creates twelve completed trips and
 * one pending trip. The first page holds ten rows, scrolling loads the other two, and all twelve
 * remain after the screen is stopped and restarted. Dates are Jalali in the default language and
 * Gregorian once the locale is set to en. The reorder button finishes the screen with result code
 * 200 and the trip's id.
 */
package com.cydarel.ajancy.passenger.presentation.view.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.Trips;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripHistoryActivityTest extends PassengerTestCase {

    @Test
    public void completedTripsArePagedInJalaliAndReorderHandsTheTripBack() {
        signIn("09125000001", "Sara", "Ahmadi");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Ids are kept in creation order, so the newest trip is ids.get(11).
            ids.add(Trips.completed(server).getId());
        }
        // The totals below stay at twelve, not thirteen, which shows the pending trip is left out.
        Trips.request(null); // a pending trip is no history

        ActivityController<TripHistoryActivity> controller = Robolectric.buildActivity(TripHistoryActivity.class).setup();
        pump(20);
        Activity history = controller.get();
        RecyclerView list = history.findViewById(R.id.list);
        // Ten rows come on the first page, so the remaining two need a second load.
        assertEquals(10, list.getAdapter().getItemCount());
        ULocale persian = new ULocale("fa_IR@calendar=persian");
        Calendar today = Calendar.getInstance(persian);
        today.setTime(new Date());
        // Today in ICU's persian calendar, written as day, full month name and year separated by
        // spaces; the trips were completed today, so the top row's date must contain it.
        String jalali = today.get(Calendar.DAY_OF_MONTH) + " "
                + new android.icu.text.SimpleDateFormat("MMMM", persian).format(today.getTime())
                + " " + today.get(Calendar.YEAR);
        String date = rowText(list, R.id.txtDateTime);
        assertTrue(date + " / " + jalali, date.contains(jalali));

        // A scroll far past the end reaches the last row and triggers the next page.
        list.scrollBy(0, 20000);
        pump(20);
        assertEquals(12, list.getAdapter().getItemCount());
        controller.pause().stop(); // e.g. a receipt opened over it
        // The count must still be 12 after the restart, so resuming must neither append a page
        // twice nor fall back to the first page.
        controller.restart().resume();
        pump(20);
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        pump(2);
        // Row 0 must be the newest trip, so the list runs newest first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtReorder).performClick();
        assertTrue(history.isFinishing());
        assertEquals(200, shadowOf(history).getResultCode());
        assertEquals(ids.get(11), shadowOf(history).getResultIntent().getStringExtra("tripId"));
    }

    @Test
    public void datesAreGregorianInOtherLanguages() {
        signIn("09125000002", "Reza", "Karimi");
        Trips.completed(server);
        // Stored before the screen opens, so the first load already uses the en date pattern.
        BaseApplication.getComponent().appSettings().setLocale("en");

        Activity history = launch(TripHistoryActivity.class);
        String date = rowText(history.findViewById(R.id.list), R.id.txtDateTime);
        // The row must begin with today in yyyy-MMM-dd EEEE form under the JVM's default locale.
        assertTrue(date, date.startsWith(new SimpleDateFormat("yyyy-MMM-dd EEEE").format(new Date())));
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
