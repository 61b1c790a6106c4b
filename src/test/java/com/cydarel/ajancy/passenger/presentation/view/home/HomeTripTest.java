/*
 * Runs a passenger's trip from request to rating against the test server. Each test moves the trip
 * on with server calls such as acceptTrip, driverArrived, startTrip and completeTrip. After each
 * call it pumps and checks which Home view is shown. Other tests cover cancelling by slider, by
 * button and after acceptance, and Home stopped, resumed or recreated partway through a trip.
 * Still others cover reserved trips, the rating options and the retry after a request no driver
 * took.
 */
package com.cydarel.ajancy.passenger.presentation.view.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TimePicker;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydarel.ajancy.Trips;
import com.cydarel.ajancy.passenger.R;

import com.wefika.horizontalpicker.HorizontalPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

public class HomeTripTest extends HomeTestCase {

    /**
     * The returned id is the trip the server last recorded for this passenger, which should be the
     * one just requested.
     */
    private static String requestTrip(HomeActivity home, String mobile) {
        chooseTrip(home);
        click(home, R.id.btnRequestTaxi);
        pump(20);
        return server.lastTripId(server.userId(mobile));
    }

    /**
     * Returns false when the view is missing. isShown() is also false when any ancestor is hidden.
     */
    private static boolean shown(HomeActivity home, int id) {
        View view = home.findViewById(id);
        return view != null && view.isShown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        // Sends a single event at the slider's vertical middle, with down time, event time and
        // meta state all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    /** Picks a day (0 is today) and an hour in the reserve dialog and confirms. */
    private static void reserveAt(int day, int hour) {
        // Uses the dialog shown most recently, so the reserve dialog must be the newest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((HorizontalPicker) dialog.findViewById(R.id.picker)).setSelectedItem(day);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
        time.setCurrentHour(hour);
        time.setCurrentMinute(0);
        dialog.findViewById(R.id.confirmButton).performClick();
        pump(20);
    }

    @Test
    public void aRequestedTripFollowsTheDriverToTheRating() {
        HomeActivity home = open("09122000001");
        String trip = requestTrip(home, "09122000001");
        assertEquals("Pending", server.tripState(trip));
        assertTrue(shown(home, R.id.unlocker));

        server.acceptTrip(trip);
        pump(40);
        assertFalse(shown(home, R.id.unlocker));
        View dashboard = home.findViewById(R.id.trip_dashboard);
        assertTrue(dashboard.isShown());
        assertFalse(text(dashboard, R.id.txt_driver_name).trim().isEmpty());
        assertFalse(text(dashboard, R.id.txt_driver_car_type).isEmpty());
        pump(320); // the driver's position and time to the pickup are polled every 15 s
        assertThat(text(dashboard, R.id.txtTripTime), startsWith("زمان رسیدن تاکسی:"));

        server.driverArrived(trip);
        pump(40);
        assertTrue(shown(home, R.id.taxiArrivedView));
        server.startTrip(trip);
        pump(40);
        assertTrue(shown(home, R.id.in_trip_dashboard_view));
        server.completeTrip(trip);
        pump(40);
        assertFalse(shown(home, R.id.in_trip_dashboard_view));
        assertTrue(shown(home, R.id.rate_driver));
    }

    @Test
    public void aTripIsCancelledWhileSearchingAndAfterAcceptance() {
        HomeActivity home = open("09122000002");
        String searching = requestTrip(home, "09122000002");
        SeekBar slider = (SeekBar) home.findViewById(R.id.seekBar1);
        // The thumb's centre is at its starting position. farEnd mirrors it from the right edge,
        // so that a full slide has the same margin at both ends.
        float thumb = slider.getThumb().getBounds().exactCenterX();
        float farEnd = slider.getWidth() - thumb;
        touch(slider, MotionEvent.ACTION_DOWN, farEnd); // a tap on the track, off the thumb
        touch(slider, MotionEvent.ACTION_UP, farEnd);
        pump(10);
        // A tap on the track far from the thumb must not cancel the search.
        assertEquals("Pending", server.tripState(searching));
        touch(slider, MotionEvent.ACTION_DOWN, thumb); // the thumb slid to the far end
        touch(slider, MotionEvent.ACTION_MOVE, (thumb + farEnd) / 2);
        touch(slider, MotionEvent.ACTION_MOVE, farEnd);
        touch(slider, MotionEvent.ACTION_UP, farEnd);
        pump(30);
        // A drag from the thumb to the far end cancels the trip on the server and closes the
        // searching view.
        assertEquals("Cancel", server.tripState(searching));
        assertFalse(shown(home, R.id.unlocker));
        String byButton = requestTrip(home, "09122000002");
        click(home, R.id.btn_cancel);
        pump(30);
        assertEquals("Cancel", server.tripState(byButton));
        assertFalse(shown(home, R.id.unlocker));

        String accepted = requestTrip(home, "09122000002");
        server.acceptTrip(accepted);
        pump(40);
        click(home.findViewById(R.id.trip_dashboard), R.id.btn_cancel_trip);
        // Confirms the dialog that asks whether to cancel the accepted trip.
        click(dialog(home, ""), R.id.btn_positive);
        pump(20);
        assertEquals("Cancel", server.tripState(accepted));
        assertFalse(shown(home, R.id.trip_dashboard));
        // After the cancellation, Home is back at choosing the origin and destination.
        assertTrue(shown(home, R.id.btnSelectOriginDestination));
    }

    @Test
    public void homeComingBackShowsTheRunningTripNotAnEarlierOne() {
        HomeActivity home = open("09122000006");
        String earlier = requestTrip(home, "09122000006");
        server.acceptTrip(earlier);
        server.driverArrived(earlier);
        server.startTrip(earlier);
        server.completeTrip(earlier);
        // The earlier trip is completed and then rated and submitted, so that its rating is out of
        // the way before the second trip.
        pump(60);
        ((RatingBar) home.findViewById(R.id.rate_driver)).setRating(5);
        click(home, R.id.btn_submit);
        String trip = requestTrip(home, "09122000006");
        server.acceptTrip(trip);
        pump(40);
        // The server's queue approval must show its own message in the dialog tagged "CONFIRM".
        server.approveQueue(trip, "Your request passed the queue.");
        pump(20);
        assertThat(texts(dialog(home, "CONFIRM")), containsString("Your request passed the queue."));

        // Home is stopped before the driver arrives, so the change happens while Home is in the
        // background. On resume it must show the arrival and not the rating of the earlier trip.
        controller.pause().stop();
        server.driverArrived(trip);
        pump(40);
        controller.restart().resume();
        pump(40);
        assertTrue(shown(home, R.id.taxiArrivedView));
        assertFalse(shown(home, R.id.rate_driver));
        server.startTrip(trip);
        pump(40);
        assertTrue(shown(home, R.id.in_trip_dashboard_view));

        // closed, then opened again from the trip's notification
        controller.pause().stop().destroy();
        // open() replaces controller here. The passenger already exists, so no new sign-in
        // happens.
        HomeActivity again = open("09122000006");
        assertTrue(shown(again, R.id.in_trip_dashboard_view));
        controller.pause().stop();
        server.completeTrip(trip);
        pump(40);
        controller.restart().resume();
        pump(40);
        assertTrue(shown(again, R.id.rate_driver));
        controller.pause().stop().destroy();
        // A Home opened after the completed trip was shown once for rating must not show the
        // rating again.
        assertFalse(shown(open("09122000006"), R.id.rate_driver));
    }

    @Test
    public void aNewHomeShowsOnlyATripThatStillRunsAndNoError() {
        signIn("09122000007", "Sara", "Ahmadi");
        server.expireTrip(Trips.request(null).getId()); // before any push session existed
        // The second trip is reserved 7200000 ms ahead, which is two hours.
        Trips.request(new Date(System.currentTimeMillis() + 7200_000L));
        HomeActivity home = open("09122000007");
        assertFalse(shown(home, R.id.unlocker));
        assertTrue(shown(home, R.id.btnSelectOriginDestination));
        // The new Home must neither show the expired trip as searching nor display the error text.
        assertThat(visibleTexts(home), not(hasItem("مشکلی پیش آمد. لطفاً دوباره تلاش کنید.")));
    }

    @Test
    public void aReservedTripThatStartsWhileHomeIsOpenIsFollowedToTheRating() {
        HomeActivity home = open("09122000008");
        String trip = Trips.request(new Date(System.currentTimeMillis() + 7200_000L)).getId();
        server.acceptTrip(trip);
        // An accepted reservation keeps Home on choosing the origin and destination until the
        // server starts the trip.
        pump(20);
        assertTrue(shown(home, R.id.btnSelectOriginDestination));
        server.startReservedTrip(trip);
        pump(40);
        assertTrue(shown(home, R.id.trip_dashboard));
        server.driverArrived(trip);
        server.startTrip(trip);
        server.completeTrip(trip);
        pump(60);
        assertTrue(shown(home, R.id.rate_driver));
    }

    @Test
    public void aLowRatingOffersItsOptionsAndIsSubmitted() {
        HomeActivity home = open("09122000003");
        String trip = requestTrip(home, "09122000003");
        server.acceptTrip(trip);
        server.driverArrived(trip);
        server.startTrip(trip);
        server.completeTrip(trip);
        pump(60);
        RatingBar stars = (RatingBar) home.findViewById(R.id.rate_driver);
        stars.setRating(5);
        pump(5);
        // A top rating hides the options list, and two stars bring it up.
        assertFalse(shown(home, R.id.ratingOptionList));
        stars.setRating(2);
        pump(5);
        assertTrue(shown(home, R.id.ratingOptionList));
        click(home, R.id.btn_submit);
        pump(20);
        assertEquals(Integer.valueOf(4), server.tripRating(trip));
        assertFalse(shown(home, R.id.rate_driver));
    }

    @Test
    public void aReservedTripIsConfirmedAndRequestedButNotInThePast() {
        HomeActivity home = open("09122000004");
        chooseTrip(home);
        click(home, R.id.btnReserveTaxi);
        // Day 0 at 00:00 is today at midnight, which is already past, so the reservation is
        // refused with a message.
        reserveAt(0, 0);
        assertThat(visibleTexts(home), hasItem("لطفاً زمان معتبری برای رزرو انتخاب کنید."));

        click(home, R.id.btnReserveTaxi);
        // Day 1 at 10:00 is tomorrow morning. This is accepted, and the hint about the reservation
        // appears.
        reserveAt(1, 10);
        assertTrue(shown(home, R.id.txt_reservation_hint));
        // This button (btn_request_taxi) is a different id from btnRequestTaxi, which requestTrip
        // uses.
        click(home, R.id.btn_request_taxi);
        pump(20);
        String trip = server.lastTripId(server.userId("09122000004"));
        assertNotNull(trip);
        assertEquals("Pending", server.tripState(trip));
        assertFalse(shown(home, R.id.txt_reservation_hint));
    }

    @Test
    public void anUnansweredRequestCanBeRetriedAndATripTheDriverDropsIsAnnounced() {
        HomeActivity home = open("09122000005");
        String unanswered = requestTrip(home, "09122000005");
        server.expireTrip(unanswered);
        pump(40);
        // Expiring the request makes Home announce that no driver accepted it.
        assertThat(visibleTexts(home), hasItem("هیچ راننده‌ای درخواست شما را نپذیرفت."));
        click(home, R.id.btnTryAgain);
        // Try again sends a new request, which is then the passenger's latest trip and still
        // pending.
        String retried = server.lastTripId(server.userId("09122000005"));
        assertEquals("Pending", server.tripState(retried));

        server.acceptTrip(retried);
        pump(40);
        server.cancelTripByDriver(retried);
        pump(40);
        // A trip cancelled by the driver after acceptance is announced, and Home goes back to
        // choosing the origin and destination.
        assertThat(visibleTexts(home), hasItem("سفر شما لغو شد."));
        assertFalse(shown(home, R.id.trip_dashboard));
        assertTrue(shown(home, R.id.btnSelectOriginDestination));
    }
}
