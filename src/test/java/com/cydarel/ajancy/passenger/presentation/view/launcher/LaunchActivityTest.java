/*
 * Tests how LaunchActivity decides where to go. Offline, it stays and shows the no-connection
 * text, and its manual-trip button places a direct call. When connectivity comes back, it
 * continues to Login by itself. Online with no session, launching lands on LoginActivity at once.
 */
package com.cydarel.ajancy.passenger.presentation.view.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchActivityTest extends PassengerTestCase {

    @Test
    public void offlineShowsPanelCallsHotlineAndWaitsForNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the test can restore it later as the online state.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the test puts the app offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // CALL_PHONE is granted, so the button can start ACTION_CALL at once and not only open the
        // dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        Activity launch = launch(LaunchActivity.class);
        assertTrue(launch instanceof LaunchActivity);
        assertTrue(visibleTexts(launch).contains("اتصال اینترنت برقرار نیست."));

        launch.findViewById(R.id.btn_manual_trip).performClick();
        Intent call = shadowOf(launch).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+982100000000", call.getDataString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network does nothing on its own. This connectivity broadcast is what makes
        // the screen check again and move on.
        launch.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pump(5);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineWithoutSessionOpensLogin() {
        Activity screen = launch(LaunchActivity.class);
        assertEquals(LoginActivity.class, screen.getClass());
    }
}
