/*
 * Tests the add-credit dialog opened from Home's drawer. Amounts of 5000 and 12500 are refused
 * inside the dialog, and no activity is started for them. A valid 20000 starts the gateway screen
 * for a result, and its WebView loads the charge page with the passenger's mobile and the price.
 * The balance is then changed on the server while Home is stopped. After Home resumes, it shows
 * the new balance even though the gateway answered RESULT_CANCELED.
 */
package com.cydarel.ajancy.passenger.presentation.view.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cydarel.ajancy.commons.presentation.view.gateway_payment.GatewayActivity;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;

public class HomeCreditTest extends HomeTestCase {

    /**
     * Fills in and submits the dialog tagged "AddCredit". It returns the dialog's window so its
     * error texts can be read. The dialog must already be open, because dialog() returns null when
     * it is not and the next line would then fail.
     */
    private static View addCredit(HomeActivity home, String amount) {
        View dialog = dialog(home, "AddCredit");
        ((EditText) dialog.findViewById(R.id.et_amount)).setText(amount);
        click(dialog, R.id.btn_add_credit);
        return dialog;
    }

    @Test
    public void creditIsChargedThroughTheGatewayWithinTheServersLimits() {
        HomeActivity home = open("09123000001");
        click(home, R.id.btn_drawer_add_credit);
        assertThat(texts(addCredit(home, "5000")), containsString("مبلغ باید دست‌کم 10000 باشد."));
        assertThat(texts(addCredit(home, "12500")), containsString("مبلغ باید مضربی از 1000 باشد."));
        // Neither refused amount may lead to any started activity, including the gateway.
        assertNull(shadowOf(home).getNextStartedActivity());

        addCredit(home, "20000");
        Intent charge = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GatewayActivity.class.getName(), charge.getComponent().getClassName());
        Activity gateway = follow(home, charge);
        // Takes the WebView to be the first child of the gateway's content view.
        WebView page = (WebView) ((ViewGroup) gateway.findViewById(android.R.id.content)).getChildAt(0);
        assertThat(shadowOf(page).getLastLoadedUrl(), containsString("credit/charge?mobile=09123000001&price=20000"));
        // Loading the charge page does not change the balance by itself, so it is still 0.
        assertEquals(0, server.credit(server.userId("09123000001")));

        // The credit is added on the server directly, in place of a real payment. Home is stopped
        // and gets a cancelled result before it resumes, so the balance it shows must come from
        // reloading on resume and not from the result code.
        server.addCredit(server.userId("09123000001"), 20000);
        controller.pause().stop();
        shadowOf(home).receiveResult(charge, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        pump(30);
        // The balance is expected in Persian digits with a thousands separator, after a
        // left-to-right mark.
        assertEquals("اعتبار: \u200e۲۰٬۰۰۰", ((TextView) home.findViewById(R.id.txt_credit_amount)).getText().toString());
    }
}
