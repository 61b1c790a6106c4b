/*
 * Covers both contact screens. ContactActivity dials the support phone from app settings through a
 * confirm dialog and opens InternetMessageActivity. ContactBackupActivity dials a fixed number at
 * once and opens the same message screen.
 */
package com.cydarel.ajancy.passenger.presentation.view.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.internet_message.InternetMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContactActivityTest extends PassengerTestCase {

    @Test
    public void callsSupportAndOpensInternetMessage() {
        signIn("09127000006", "Sara", "Ahmadi");
        // Set before the activity starts, so the number in the dial intent below comes from this
        // setting.
        BaseApplication.getComponent().appSettings().setSupportPhone("02155550000");
        // Granted on the application before launch so that confirming the dialog can start
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        FragmentActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        pump(5);
        contact.findViewById(R.id.btn_phone_call).performClick();
        pump(2);
        // The call dialog is expected to be the only fragment, so index 0 is that dialog.
        DialogFragment dialog = (DialogFragment) contact.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02155550000", call.getDataString());

        contact.findViewById(R.id.btn_send_message).performClick();
        // Send-message starts its screen during the click, so the intent can be read without a
        // pump.
        Intent open = shadowOf(contact).getNextStartedActivity();
        assertEquals(InternetMessageActivity.class.getName(), open.getComponent().getClassName());
        Activity message = follow(contact, open);
        // The message screen is recognised by its send_internet_message text among the visible
        // texts.
        assertTrue(visibleTexts(message).contains(message.getString(R.string.send_internet_message)));
    }

    @Test
    public void backupScreenDialsFixedNumber() {
        signIn("09127000007", "Sara", "Ahmadi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity contact = Robolectric.buildActivity(ContactBackupActivity.class).setup().get();
        pump(5);
        // The dial intent is ready right after the click, with no pump and no dialog, so this
        // screen calls without a confirm step.
        contact.findViewById(R.id.btn_phone_call).performClick();
        assertEquals("tel:02100000000", shadowOf(contact).getNextStartedActivity().getDataString());
        pump(2);
        contact.findViewById(R.id.btn_send_message).performClick();
        assertEquals(InternetMessageActivity.class.getName(),
                shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }
}
