/*
 * Tests the account screen's password flow from end to end. The change-mobile button only starts
 * ChangeMobileActivity, while set-password asks the server for a code and opens
 * ChangePasswordActivity. There a second code request starts a countdown and hides the get-code
 * button. A five-character password is refused, a wrong code stores nothing, and only the right
 * code with a long enough password sets the password.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends PassengerTestCase {

    @Test
    public void accountAsksCodeWithCountdownRefusesShortPasswordAndSaves() {
        String mobile = "09127000003";
        signIn(mobile, "Sara", "Ahmadi");
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        pump(10);
        account.findViewById(R.id.btn_change_mobile).performClick();
        assertEquals(ChangeMobileActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        pump(2);

        account.findViewById(R.id.btn_set_pass).performClick();
        pump(20);
        // The code already exists on the server before ChangePasswordActivity opens, so the
        // account screen itself makes the first request.
        assertNotNull(server.passwordChangeCode(mobile));
        Intent open = shadowOf(account).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), open.getComponent().getClassName());
        Activity screen = follow(account, open);
        assertTrue(((TextView) screen.findViewById(R.id.txt_mobile_number)).getText().toString().contains(mobile));

        screen.findViewById(R.id.btn_get_code).performClick();
        pump(30);
        TextView timer = screen.findViewById(R.id.txt_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // The timer shows a bare number. A value strictly between 50 and 60 shows it counts down
        // from at most 60 and has not run far.
        int left = Integer.parseInt(timer.getText().toString());
        assertTrue(left > 50 && left < 60);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_get_code).getVisibility());
        // Fetched after the get-code click, so it is the server's current code.
        String code = server.passwordChangeCode(mobile);

        ((EditText) screen.findViewById(R.id.input_password)).setText("abc12");
        ((EditText) screen.findViewById(R.id.input_code_password)).setText(code);
        screen.findViewById(R.id.btn_save).performClick();
        pump(10);
        // abc12 has five characters: no password is stored and the minimum-length message is
        // shown.
        assertNull(server.password(mobile));
        assertTrue(visibleTexts(screen).contains("برای انتخاب کلمه عبور نیاز به حداقل 6 کاراکتر است"));

        ((EditText) screen.findViewById(R.id.input_password)).setText("secret66");
        ((EditText) screen.findViewById(R.id.input_code_password)).setText("x" + code);
        screen.findViewById(R.id.btn_save).performClick();
        pump(20);
        assertNull(server.password(mobile));

        ((EditText) screen.findViewById(R.id.input_code_password)).setText(code);
        screen.findViewById(R.id.btn_save).performClick();
        pump(20);
        assertEquals("secret66", server.password(mobile));
    }
}
