/*
 * Checks that backing out of HelpActivity marks help as seen in app settings, starts HomeActivity
 * and finishes the help screen.
 */
package com.cydarel.ajancy.passenger.presentation.view.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpActivityTest extends PassengerTestCase {

    @Test
    public void leavingTheOlderTourMarksTheHelpSeenAndOpensHome() {
        signIn("09127000011", "Sara", "Ahmadi");
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        pump(10);
        // Back is the only exit exercised, and that one press must save the flag, start home and
        // finish.
        help.onBackPressed();
        pump(2);
        assertTrue(PassengerApplication.getAppComponent().appSettings().isHelpSeen());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }
}
