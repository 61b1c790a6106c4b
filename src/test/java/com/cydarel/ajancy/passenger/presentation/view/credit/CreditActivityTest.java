/*
 * Checks that CreditActivity shows the balance held on the server. After 25000 is credited to the
 * signed-in user and the screen loads, the balance field reads the plain digits 25000.
 */
package com.cydarel.ajancy.passenger.presentation.view.credit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CreditActivityTest extends PassengerTestCase {

    @Test
    public void showsBalanceFromServer() {
        String mobile = "09127000010";
        signIn(mobile, "Sara", "Ahmadi");
        server.addCredit(server.userId(mobile), 25000);
        Activity credit = Robolectric.buildActivity(CreditActivity.class).setup().get();
        pump(20);
        // Plain ASCII digits with no grouping, unlike the formatted credit text on the home
        // screen.
        assertEquals("25000", ((TextView) credit.findViewById(R.id.txt_balance)).getText().toString());
    }
}
