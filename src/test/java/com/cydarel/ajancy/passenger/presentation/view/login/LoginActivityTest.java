/*
 * Tests the login screen. Switching language restarts the activity, so each switch is followed
 * onto its new intent. A malformed number is refused in English, and switching back shows the
 * Persian prompt. A login restored from saved state still accepts a number. Asking for a code
 * starts a countdown, a wrong code is refused without navigating or opening a dialog, and the
 * right code signs in and opens registration with a token that needs registering.
 */
package com.cydarel.ajancy.passenger.presentation.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends PassengerTestCase {

    @Test
    public void inEnglishAMalformedMobileIsRefusedAndSwitchingBackShowsPersian() {
        Activity login = launch(LoginActivity.class);
        login.findViewById(R.id.englishImgButton).performClick();
        // The language button starts a new LoginActivity, and the checks that follow run on that
        // instance.
        login = follow(login, shadowOf(login).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.input_mobile_number)).setText("0812345678");
        login.findViewById(R.id.btnConfirm).performClick();
        pump(5);

        assertTrue(visibleTexts(login).toString(), visibleTexts(login).contains("Please enter a valid mobile number."));
        // After refusing the number, the screen must not move on to the code step.
        assertNull(login.findViewById(R.id.btn_get_code));

        login.findViewById(R.id.persianImgButton).performClick();
        login = follow(login, shadowOf(login).getNextStartedActivity());
        assertTrue(visibleTexts(login).toString(), visibleTexts(login).contains("شمارهٔ موبایل خود را وارد کنید"));
    }

    @Test
    public void aRestoredLoginStillTakesTheNumber() {
        Bundle saved = new Bundle(); // e.g. the process was killed in the background
        // The first instance saves its state and is fully torn down. The second is created from
        // that bundle alone.
        Robolectric.buildActivity(LoginActivity.class).setup().saveInstanceState(saved).pause().stop().destroy();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup(saved).get();
        ((EditText) login.findViewById(R.id.input_mobile_number)).setText("09126100002");
        login.findViewById(R.id.btnConfirm).performClick();
        pump(5);
        // The code button appearing shows that the number step still works after restoring.
        assertNotNull(login.findViewById(R.id.btn_get_code));
    }

    @Test
    public void codeAskedThenLoginOpensRegistration() {
        String mobile = "09126100001";
        Activity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_mobile_number)).setText(mobile);
        login.findViewById(R.id.btnConfirm).performClick();
        pump(5);

        login.findViewById(R.id.btn_get_code).performClick();
        pump(40);
        TextView timer = login.findViewById(R.id.txt_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        int remaining = Integer.parseInt(timer.getText().toString());
        // Expects a countdown that has started but is still under a minute after pump(40).
        assertTrue(remaining > 0 && remaining < 60);
        String code = server.verificationCode(mobile);
        assertNotNull(code);
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) login.findViewById(R.id.input_code_password)).setText(code.equals("00000") ? "11111" : "00000");
        login.findViewById(R.id.loginBtn).performClick();
        pump(10);
        assertTrue(String.join("|", visibleTexts(login)).contains("The verification code is invalid."));
        // A wrong code must show the error text and must not navigate or open a dialog.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) login.findViewById(R.id.input_code_password)).setText(code);
        login.findViewById(R.id.loginBtn).performClick();
        pump(20);

        // The right code opens registration. Auth storage then holds the server's user id and a
        // token marked as needing registration.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.userId(mobile), BaseApplication.getComponent().authStorage().getUserId());
        assertTrue(BaseApplication.getComponent().authStorage().getToken().needToRegister());
    }
}
