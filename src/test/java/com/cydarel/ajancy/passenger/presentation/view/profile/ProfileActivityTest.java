/*
 * Drives the passenger profile screen end to end in one test. It opens the profile from Home and
 * checks the prefilled fields. It answers the image pick through the content resolver and saves
 * edited fields to the test server. An invalid email blocks the save, so nothing reaches the
 * server and the screen stays open; a valid one saves every field and closes it. The profile is
 * then reopened from the same Home to show the saved values, and sign-out is confirmed through its
 * dialog. All steps share one signed-in user and one Home activity, so their order matters.
 */
package com.cydarel.ajancy.passenger.presentation.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;
import com.cydarel.ajancy.passenger.presentation.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ProfileActivityTest extends PassengerTestCase {

    @Test
    public void showsAndSavesProfileUploadsAvatarAndSignsOut() {
        String mobile = "09127000002";
        signIn(mobile, "Sara", "Ahmadi");
        Activity home = launch(HomeActivity.class);
        Activity profile = openProfile(home);
        EditText first = profile.findViewById(R.id.input_first_name);
        assertEquals("Sara", first.getText().toString());
        assertEquals(mobile, ((TextView) profile.findViewById(R.id.txt_mobile_number)).getText().toString());

        // Tapping the avatar must start a content-picking intent; the test then answers that
        // intent itself rather than through a real gallery.
        profile.findViewById(R.id.img_profile_pic).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // An 8x8 PNG is registered under the picked URI, so when the activity reads that content
        // it gets a real image whose width can be checked below.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The result is delivered against the very intent the activity started, with the picked
        // URI as its data.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        pump(20);
        assertNotNull(server.userAttribute(mobile, "avatar"));
        // A width of 8 shows that the picked image itself was decoded and put into the avatar
        // view, not just uploaded.
        assertEquals(8, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.img_profile_pic)).getDrawable())
                .getBitmap().getWidth());

        first.setText("Mina");
        EditText email = profile.findViewById(R.id.input_email);
        email.setText("not an email");
        profile.findViewById(R.id.btn_save).performClick();
        pump(20);
        // The invalid email must stop the save: the screen is still open and the server holds no
        // email for this user.
        assertFalse(profile.isFinishing());
        assertNull(server.userAttribute(mobile, "email"));
        email.setText("mina@example.com");
        ((EditText) profile.findViewById(R.id.input_address)).setText("Azadi St");
        profile.findViewById(R.id.txt_birth_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 here is stored and shown as 05.
        picker.updateDate(1990, 4, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump(2);
        profile.findViewById(R.id.btn_save).performClick();
        pump(20);
        assertEquals("Mina", server.userAttribute(mobile, "firstname"));
        assertEquals("mina@example.com", server.userAttribute(mobile, "email"));
        assertEquals("Azadi St", server.userAttribute(mobile, "address"));
        assertEquals("1990-05-03", server.userAttribute(mobile, "birthday"));
        assertTrue(profile.isFinishing());

        // Reopening from the same Home shows that the saved values come back from storage or the
        // server, not from the closed screen.
        Activity again = openProfile(home);
        assertEquals("Mina", ((EditText) again.findViewById(R.id.input_first_name)).getText().toString());
        assertEquals("1990-05-03", ((TextView) again.findViewById(R.id.txt_birth_date)).getText().toString());
        again.findViewById(R.id.btn_sign_out).performClick();
        // The positive button of the sign-out dialog is checked by its label before it is pressed.
        TextView confirm = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        assertEquals("خروج از حساب", confirm.getText().toString());
        confirm.performClick();
        pump(5);
        assertNull(BaseApplication.getComponent().authStorage().getToken());
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Home, under the profile, goes with the task
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Opens the profile by tapping the name on Home, asserts that the started intent targets
     * ProfileActivity and returns the activity built from that intent; it can be called again on
     * the same Home.
     */
    private static Activity openProfile(Activity home) {
        home.findViewById(R.id.txt_profile_name).performClick();
        pump(2);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());
        return follow(home, open);
    }
}
