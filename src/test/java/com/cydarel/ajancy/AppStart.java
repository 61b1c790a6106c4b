/*
 * Runs a single scenario chosen by the start system property. The mode prepares state before the
 * launch, the launch follows whatever activities the app opens, and then the final screen is saved
 * and its texts are printed. Sign-in happens through the same server the app talks to, so the
 * launched app finds a stored session.
 */
package com.cydarel.ajancy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.presentation.view.launcher.LaunchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The program's start (README): boots PassengerApplication and LaunchActivity from the manifest
 * against the stand-in server and broker, follows the screens the app itself opens, and leaves a
 * PNG of the screen reached under target/ with its visible texts printed. Run with
 * {@code -Dstart=new} (default), {@code -Dstart=signed-in} (first launch: the tour),
 * {@code -Dstart=returning} (signed in, tour already seen: Home) or {@code -Dstart=offline}.
 */
public class AppStart extends PassengerTestCase {

    @Test
    public void start() throws Exception {
        // Any unrecognised value falls through every branch and launches with nothing prepared, as
        // new does, but its PNG is named after that value.
        String mode = System.getProperty("start", "new");
        if (mode.equals("signed-in")) {
            signIn("09120000000", "Sara", "Ahmadi");
        } else if (mode.equals("returning")) {
            signIn("09120000000", "Sara", "Ahmadi");
            // what AppHelper stores when its tour ends
            BaseApplication.getComponent().appSettings().setHelpSeen(true);
        } else if (mode.equals("offline")) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the ConnectivityManager report no connection to whatever
            // the launched screens query.
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }
        Activity screen = launch(LaunchActivity.class);
        // These 40 extra rounds (2 s of looper time plus about 2 s of real sleep) come on top of
        // launch's own pumping, so delayed work on the last screen settles before the capture.
        pump(40);
        File png = new File("target/start-" + mode + ".png");
        screenshot(screen, png);
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + " (" + png + ")");
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
