/*
 * Signs a passenger in, opens the message screen with Robolectric and checks that the welcome
 * message's title and its text both appear among the screen's visible texts once pump has been
 * called.
 */
package com.cydarel.ajancy.passenger.presentation.view.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageActivityTest extends PassengerTestCase {

    @Test
    public void listsTheStoredWelcomeMessage() {
        signIn("09127000008", "Sara", "Ahmadi");
        Activity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        pump(20);
        assertTrue(visibleTexts(messages).contains(messages.getString(R.string.welcome_message_title)));
        assertTrue(visibleTexts(messages).contains(messages.getString(R.string.welcome_message_text)));
    }
}
