/*
 * Tests the list of reserved trips. Only trips with a reserve date are listed, and each row says
 * whether the trip has been accepted yet. After the push service has been started, the acceptance
 * of a listed trip reaches the open screen once pump has run. A cancel confirmed through the row's
 * dialog removes a trip more than an hour away. The trip due within the hour stays accepted, and
 * the server's refusal text is shown.
 */
package com.cydarel.ajancy.passenger.presentation.view.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.Trips;
import com.cydarel.ajancy.passenger.R;

import com.cydarel.ajancy.passenger.service.mqtt.MqttServiceLauncher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

public class PendingOrAcceptedReservedTripsActivityTest extends PassengerTestCase {

    @Test
    public void reservedTripsAreListedAndCancelledOrRefused() {
        signIn("09125000021", "Sara", "Ahmadi");
        // Forty minutes ahead, so it falls inside the last hour before the trip, where cancelling
        // is refused.
        String soon = Trips.request(new Date(System.currentTimeMillis() + 40 * 60_000L)).getId();
        server.acceptTrip(soon);
        // Three hours ahead, so it can still be cancelled.
        String later = Trips.request(new Date(System.currentTimeMillis() + 3 * 3600_000L)).getId();
        Trips.request(null); // an instant trip is not listed

        // Started by hand, as the screen under test does not start the service itself in this
        // test.
        new MqttServiceLauncher(RuntimeEnvironment.getApplication()).startService(); // as Home does
        FragmentActivity activity = (FragmentActivity) launch(PendingOrAcceptedReservedTripsActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the trip three hours ahead and row 1 the accepted one forty minutes ahead, as
        // the cancellations below show.
        assertEquals(activity.getString(R.string.pending_reserved_trip_not_accepted_until_now), rowText(list, 0));
        assertEquals(activity.getString(R.string.pending_reserved_trip_accepted), rowText(list, 1));

        server.acceptTrip(later);
        pump(60);
        // The later trip's acceptance now shows in row 0 without the screen being relaunched.
        assertEquals(activity.getString(R.string.pending_reserved_trip_accepted), rowText(list, 0));

        cancelRow(activity, list, 0);
        // Cancelling the trip three hours ahead sets it to Cancel on the server and drops it from
        // the list.
        assertEquals("Cancel", server.tripState(later));
        assertEquals(1, list.getAdapter().getItemCount());

        cancelRow(activity, list, 0);
        // The remaining trip is inside its last hour. The server keeps it Accept, a toast reports
        // the denial and the server's own message appears on screen.
        assertEquals("Accept", server.tripState(soon));
        assertEquals(activity.getString(R.string.txt_message_cancel_trip_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts(activity).contains("A reserved trip can not be cancelled in the last hour before it."));
    }

    /**
     * Taps a row's cancel button and confirms in the dialog found by its fragment tag; the tag
     * must match the one the activity shows the dialog under, or the lookup returns null.
     */
    private static void cancelRow(FragmentActivity activity, RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_cancel).performClick();
        pump(2);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cancelReserveTrip");
        dialog.getDialog().findViewById(R.id.btn_positive).performClick();
        pump(20);
    }

    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtAcceptOrNot))
                .getText().toString();
    }
}
