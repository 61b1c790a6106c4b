/*
 * Contact screen that dials a fixed number directly instead of showing a dialog. Tapping call
 * builds an ACTION_CALL intent and starts it only if CALL_PHONE is already granted; otherwise it
 * asks for the permission. Tapping message goes through the Navigator to internet messages. The
 * toolbar setup, font and presenter injection follow the same steps as ContactActivity.
 */
package com.cydarel.ajancy.passenger.presentation.view.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.contact.ContactPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

public class ContactBackupActivity extends ToolbarActivity<ContactPresenter, ContactView> implements ContactView {

    @Bind(R.id.txt_send_message)
    TextView txtSendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.title_activity_contact));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        applyFont();
    }

    private void applyFont() {

        try {
            Typeface iranSans = TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtSendMessage.setTypeface(iranSans, Typeface.BOLD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.btn_phone_call)
    void phoneCallClicked() {
        callNumber("02100000000");
    }

    @OnClick(R.id.btn_send_message)
    void sendMessageClicked() {
        sendMessage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    private void callNumber(String number) {
        // The data URI is "tel:" followed by the number exactly as given, with no formatting or
        // checking.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        // Without CALL_PHONE, no call is placed on this tap. On API 23 and later a permission
        // request with code 1 is made, and on older versions nothing happens. Once the permission
        // is granted, a later tap takes the else branch and starts the call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            startActivity(callIntent);
        }
    }

    private void sendMessage() {
        // Uses the navigator created in ToolbarActivity.onCreate.
        listener.openInternetMessages();
    }

    @Override
    protected String getScreenName() {
        return "ContactUs";
    }

    @Override
    protected PresenterProvider<ContactPresenter> createPresenterProvider() {
        // Each getPresenter call injects a new ContactPresenter through the application component.
        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public ContactPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectContactPresenter(new ContactPresenter());
            }
        };
    }
}
