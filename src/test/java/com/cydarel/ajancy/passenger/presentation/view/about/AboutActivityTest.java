/*
 * Goes from home through the drawer to AboutActivity and checks the version line, built from the
 * ajancy_v string and the package's versionName. It then follows the call-us button through the
 * call dialog to an ACTION_CALL intent. That intent must carry the support phone held in app
 * settings.
 */
package com.cydarel.ajancy.passenger.presentation.view.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;

import org.junit.Test;

public class AboutActivityTest extends PassengerTestCase {

    @Test
    public void showsVersionAndCallsSupportThroughCallDialog() throws Exception {
        signIn("09127000005", "Sara", "Ahmadi");
        Activity home = launch(HomeActivity.class);
        // Drawer item 9 must start AboutActivity; the returned intent is then followed into that
        // screen.
        Intent open = tapDrawerItem(home, 9);
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        Activity about = follow(home, open);
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(about.getString(R.string.ajancy_v) + " " + versionName,
                ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
        // The phone is read from settings rather than written as a fixed value, so the dialog text
        // and the dial intent are compared with whatever the app stored.
        String phone = BaseApplication.getComponent().appSettings().getSupportPhone();
        assertNotNull(phone);

        // ACTION_CALL needs CALL_PHONE, so it is granted before the button is clicked.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.btn_call_us).performClick();
        pump(2);
        // The call dialog is taken to be the most recently added fragment.
        DialogFragment dialog = callDialog((FragmentActivity) about);
        assertTrue(((TextView) dialog.getView().findViewById(R.id.txt_message)).getText().toString().contains(phone));
        dialog.getView().findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    /**
     * Returns the last fragment in the support manager's list. On an empty list get(-1) throws, so
     * this is called only after the dialog has been shown.
     */
    private static DialogFragment callDialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().getFragments()
                .get(activity.getSupportFragmentManager().getFragments().size() - 1);
    }
}
