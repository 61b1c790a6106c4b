/*
 * Checks the trip receipt reached from the first row of the trip history. Origin, destination,
 * cost with the rial suffix and trip code all come from a completed trip held by the test server.
 * The map's two markers are read by reflection from the activity's googleMap field. The share
 * button must write a PNG into the cache and start a chooser wrapped around a send intent whose
 * stream URI uses the app's own authority.
 */
package com.cydarel.ajancy.passenger.presentation.view.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.Trips;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.history.TripHistoryActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

public class TripReceiptActivityTest extends PassengerTestCase {

    @Test
    public void receiptOfAHistoryRowShowsTheTripAndSharesItsPicture() {
        signIn("09125000011", "Sara", "Ahmadi");
        Trip trip = Trips.completed(server);
        Activity history = launch(TripHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.list);
        // Row 0 is the only trip, the completed one made above; its receipt link starts the
        // receipt activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtReceipt).performClick();
        Activity receipt = follow(history, shadowOf(history).getNextStartedActivity());

        assertEquals("Tehran, Azadi Square", text(receipt, R.id.txtTripOrigin));
        assertEquals("Tehran, Tajrish Square", text(receipt, R.id.txtTripDest));
        // The cost is shown as the raw number with the rial string appended and no separator.
        assertEquals(trip.getCost() + receipt.getString(R.string.rial), text(receipt, R.id.txtTripCost));
        assertEquals(trip.getTripCode(), text(receipt, R.id.txtTripCode));
        // The map and its marker list are private, so they are read by field name; renaming either
        // field breaks this test.
        List<?> markers = ReflectionHelpers.getField(ReflectionHelpers.getField(receipt, "googleMap"), "markers");
        assertEquals(2, markers.size());
        LatLng origin = ReflectionHelpers.getField(markers.get(0), "position");
        // The first marker is the origin, and its latitude is compared to within 1e-4.
        assertEquals(35.6997, origin.latitude, 1e-4);

        receipt.findViewById(R.id.bluetooth_file).performClick();
        pump(1); // lets ButterKnife open its click gate again for the next test
        File image = new File(receipt.getCacheDir(), "images/image.png");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        // The started intent is a chooser, and the actual send intent travels inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cydarel.ajancy.passenger", stream.getAuthority());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
