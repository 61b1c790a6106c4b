/*
 * Checks registration for a signed-in user who has no name yet. Pressing register with empty
 * fields shows a toast and starts nothing. After a first and a last name are entered, the names
 * reach the server and the token no longer asks for registration. The login screen then finishes
 * and the help tour starts.
 */
package com.cydarel.ajancy.passenger.presentation.view.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.help.AppHelper;
import com.cydarel.ajancy.passenger.presentation.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends PassengerTestCase {

    @Test
    public void emptyNameRefusedThenSaved() {
        String mobile = "09126100002";
        // Null names sign in a user who has not yet given a name, which is the state the register
        // screen handles.
        signIn(mobile, null, null);
        Activity login = launch(LoginActivity.class);
        // The register screen is started from Login so that Login's finishing can be checked at
        // the end.
        Activity register = follow(login, new Intent(login, RegisterActivity.class));

        register.findViewById(R.id.btn_register).performClick();
        pump(5);
        assertEquals("لطفاً نام خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        // While the name is empty, no activity may be started.
        assertNull(shadowOf(register).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.input_first_name)).setText("Nima");
        ((EditText) register.findViewById(R.id.input_last_name)).setText("Rad");
        register.findViewById(R.id.btn_register).performClick();
        pump(20);

        assertEquals("Nima", server.userAttribute(mobile, "firstname"));
        assertEquals("Rad", server.userAttribute(mobile, "lastname"));
        // The token is read again from storage, so it must reflect the completed registration.
        assertFalse(BaseApplication.getComponent().authStorage().getToken().needToRegister());
        assertTrue(login.isFinishing());
        assertEquals(AppHelper.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
