/*
 * Opens Invite from Home's drawer as a signed-in passenger. It checks that the shown code matches
 * the "person_code" attribute the server holds for that mobile. It then checks that tapping send
 * opens a share chooser whose SEND text contains the code.
 */
package com.cydarel.ajancy.passenger.presentation.view.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;

import org.junit.Test;

public class InviteActivityTest extends PassengerTestCase {

    @Test
    public void showsPersonCodeFromServerAndSharesIt() {
        String mobile = "09127000004";
        signIn(mobile, "Sara", "Ahmadi");
        Activity home = launch(HomeActivity.class);
        Intent open = tapDrawerItem(home, 12);
        assertEquals(InviteActivity.class.getName(), open.getComponent().getClassName());
        Activity invite = follow(home, open);
        String code = server.userAttribute(mobile, "person_code");
        assertEquals(code, ((TextView) invite.findViewById(R.id.txt_invite_code)).getText().toString());

        invite.findViewById(R.id.btn_send).performClick();
        // The share goes through a chooser, and the SEND intent itself is carried in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
