/*
 * Binds the profile screen to its presenter in both directions. The presenter pushes a Passenger
 * and an avatar in through the show methods, and on save it pulls the edited values back through
 * the getters. The view keeps the mobile number and the birth Date in fields, since neither is an
 * editable text input. Avatar changes follow one path: gallery pick, then onActivityResult, then a
 * cache copy, then presenter.uploadAvatar. Birth dates are picked, shown and stored in one fixed
 * time zone, so the day never shifts with the device zone.
 */
package com.cydarel.ajancy.passenger.presentation.view.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.profile.ProfilePresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Profile screen: shows the passenger's avatar, name, e-mail, address, mobile and birth date,
 * saves the edited fields through the presenter, uploads a picked image as the new avatar and
 * signs out after a confirmation.
 */
public class ProfileActivity extends ToolbarActivity<ProfilePresenter, ProfileView> implements ProfileView {

    /**
     * Request code that ties the picker started from the avatar click to its branch in
     * onActivityResult; any other code is ignored there.
     */
    private static final int REQUEST_PICK_AVATAR = 1;
    /**
     * Shared by the date picker and the text format so a picked day and its shown text agree; with
     * the device zone instead, midnight in Iran time falls on the previous day in UTC, so a UTC
     * device would show one day earlier.
     */
    private static final TimeZone API_ZONE = TimeZone.getTimeZone("Iran");

    private ImageView avatarImage;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText emailInput;
    private EditText addressInput;
    private TextView mobileText;
    private TextView birthDateText;

    /**
     * Last mobile number from showPassenger, which getPhoneNumber returns as is; null until the
     * presenter has shown a passenger.
     */
    private String mobile;
    /**
     * Birth date that the presenter saves through getBirthDate; only showBirthDate sets it, from
     * either showPassenger or the date picker, and it may be null.
     */
    private Date birthDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.title_activity_profile));
        toolbar.showBackButton();
        toolbar.hideMenuButton();

        avatarImage = (ImageView) findViewById(R.id.img_profile_pic);
        firstNameInput = (EditText) findViewById(R.id.input_first_name);
        lastNameInput = (EditText) findViewById(R.id.input_last_name);
        emailInput = (EditText) findViewById(R.id.input_email);
        addressInput = (EditText) findViewById(R.id.input_address);
        mobileText = (TextView) findViewById(R.id.txt_mobile_number);
        birthDateText = (TextView) findViewById(R.id.txt_birth_date);

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user pick any image any app offers; the result arrives in
                // onActivityResult under REQUEST_PICK_AVATAR.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_AVATAR);
            }
        });
        birthDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickBirthDate();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveProfile reads the current inputs back through the getters below, so nothing
                // is collected here.
                presenter.saveProfile();
            }
        });
        findViewById(R.id.btn_sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-out is not immediate; it waits for the dialog's positive button.
                showLogoutDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected String getScreenName() {
        return "Profile";
    }

    @Override
    protected PresenterProvider<ProfilePresenter> createPresenterProvider() {
        return new PresenterProvider<ProfilePresenter>() {
            @Override
            public ProfilePresenter getPresenter() {
                return PassengerApplication.getAppComponent().injectProfilePresenter(new ProfilePresenter());
            }
        };
    }

    private void pickBirthDate() {
        // The birthday is a date alone, read and written by the API mapper as midnight in Iran time.
        Calendar calendar = Calendar.getInstance(API_ZONE);
        // Without a stored date, the picker opens on today in the API zone.
        if (birthDate != null) {
            calendar.setTime(birthDate);
        }
        // Calendar months are zero-based, as are the DatePickerDialog's, so the fields pass
        // straight through in both directions.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance(API_ZONE);
                // clear() drops the hour, minute, second and millisecond that getInstance filled
                // in from the current time, so the result is midnight of the picked day; without
                // it, picking the same day twice would give two different instants.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                // Only the field and the text change here; the date reaches the presenter when
                // save is pressed.
                showBirthDate(picked.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The only place that sets birthDate, so the stored Date and the shown text never differ.
     */
    private void showBirthDate(Date date) {
        birthDate = date;
        // Locale.US keeps the digits and pattern fixed whatever the device language, and the zone
        // matches the picker's, so a day picked as D prints as D.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(API_ZONE);
        // A null date clears the text instead of being formatted.
        birthDateText.setText(date == null ? null : format.format(date));
    }

    /**
     * The picked image is copied into the cache, and that file is what the presenter uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or an Intent without a Uri leaves the avatar
        // unchanged.
        if (requestCode == REQUEST_PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                presenter.uploadAvatar(copyToCache(data.getData()));
            } catch (IOException e) {
                e.printStackTrace();
                // A read or write failure while copying reaches the user as the generic server
                // error, and the presenter is not called.
                showError(getString(R.string.serverErrorOccured));
            }
        }
    }

    private File copyToCache(Uri uri) throws IOException {
        // The file name is fixed, so each pick truncates and overwrites the previous copy instead
        // of adding files to the cache.
        File file = new File(getCacheDir(), "avatar.jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream can return null; turning that into an IOException sends it down the same
        // error path in onActivityResult.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream and otherwise the number of bytes read;
            // only that many are written, so a 10000-byte image is copied as 8192 bytes and then
            // 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed whether or not the copy finished.
            in.close();
            out.close();
        }
        return file;
    }

    @Override
    public void showProfileImage(Bitmap image) {
        avatarImage.setImageBitmap(image);
    }

    @Override
    public void showDefaultAvatar() {
        avatarImage.setImageResource(R.drawable.profile_img);
    }

    @Override
    public void showPassenger(Passenger passenger) {
        firstNameInput.setText(passenger.getFirstName());
        lastNameInput.setText(passenger.getLastName());
        emailInput.setText(passenger.getEmail());
        addressInput.setText(passenger.getAddress());
        // Kept apart from the TextView so that getPhoneNumber returns the value the presenter
        // supplied, not the displayed text.
        mobile = passenger.getMobile();
        mobileText.setText(mobile);
        // Goes through showBirthDate, so a date picked but not yet saved is replaced by the
        // passenger's stored one.
        showBirthDate(passenger.getBirthDate());
    }

    /**
     * The text getters read the inputs at call time and never return null; an empty field gives an
     * empty string.
     */
    @Override
    public String getFirstName() {
        return firstNameInput.getText().toString();
    }

    @Override
    public String getLastName() {
        return lastNameInput.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        // The number is not editable on this screen, so the presenter gets back the value it last
        // showed.
        return mobile;
    }

    @Override
    public String getEmail() {
        return emailInput.getText().toString();
    }

    @Override
    public String getAddress() {
        return addressInput.getText().toString();
    }

    @Override
    public Date getBirthDate() {
        return birthDate;
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showLogoutDialog() {
        // Only the positive button calls signOut; the negative button has no callback.
        new MaterialDialog.Builder(this)
                .title(R.string.name_drawer_item_logout)
                .positiveText(R.string.name_drawer_item_logout)
                .negativeText(R.string.txt_dialog_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        presenter.signOut();
                    }
                })
                .build()
                .show();
    }
}
