/*
 * Opens settings from drawer item index 4 on Home and turns on the three notification switches,
 * each stored on the server as the string true. Rating opens a store details intent for this
 * package. Help opens the tour, which on back finishes without starting anything. Going back from
 * settings unchanged leaves Home alive. Choosing English finishes settings with a result that
 * makes Home finish and start a new Home in English, whose menu button still opens the drawer from
 * the left.
 */
package com.cydarel.ajancy.passenger.presentation.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.Switch;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.help.AppHelper;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;

import org.junit.Test;

public class SettingActivityTest extends PassengerTestCase {

    @Test
    public void switchesSavedOnServerRateHelpAndLanguageRecreatesHome() {
        String mobile = "09127000001";
        signIn(mobile, "Sara", "Ahmadi");
        Activity home = launch(HomeActivity.class);
        Intent open = tapDrawerItem(home, 4);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        Activity settings = follow(home, open);

        // Each switch gets its own pump after its click, so every save is given time before the
        // next switch is tapped.
        for (int id : new int[]{R.id.swtSMS_Receive, R.id.swtEMAIL_Receive, R.id.swtNOTIFICATION_Receive}) {
            Switch toggle = settings.findViewById(id);
            toggle.performClick();
            pump(20);
        }
        assertEquals("true", server.userAttribute(mobile, "receive_sms"));
        assertEquals("true", server.userAttribute(mobile, "receive_mail"));
        assertEquals("true", server.userAttribute(mobile, "receive_notification"));

        settings.findViewById(R.id.txtSettingRating).performClick();
        pump(2);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());

        settings.findViewById(R.id.txtSettingHelp).performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppHelper.class.getName(), help.getComponent().getClassName());
        Activity tour = follow(settings, help);
        tour.onBackPressed();
        pump(2);
        assertTrue(tour.isFinishing());
        assertEquals(null, shadowOf(tour).getNextStartedActivity());

        settings.onBackPressed();
        // The result is delivered to Home by hand, using the settings screen's own result code and
        // the intent that opened it.
        shadowOf(home).receiveResult(open, shadowOf(settings).getResultCode(), null);
        assertFalse(home.isFinishing());

        open = tapDrawerItem(home, 4);
        settings = follow(home, open);
        // Home starts in Persian, so switching to English below is a real change.
        assertEquals("fa", home.getResources().getConfiguration().locale.getLanguage());
        settings.findViewById(R.id.englishImgButton).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(settings).getResultCode(), null);
        assertTrue(home.isFinishing());
        Activity again = follow(home, shadowOf(home).getNextStartedActivity());
        assertEquals(HomeActivity.class, again.getClass());
        assertEquals("en", again.getResources().getConfiguration().locale.getLanguage());
        again.findViewById(R.id.imgMenu).performClick();
        // Frames are drawn before the check, since the drawer opens by animation.
        drawFrames(again, 15);
        assertTrue(((DrawerLayout) again.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }
}
