/*
 * Contact screen that offers a phone call and an in-app message. Tapping call opens a
 * CallDialogFragment whose message and number both come from the presenter's getTitle, and
 * confirming it passes the number to AberCall.callNumber. Tapping message asks the Navigator to
 * open internet messages. The ContactPresenter is injected through the application component.
 */
package com.cydarel.ajancy.passenger.presentation.view.contact;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.custom.CallDialogFragment;
import com.cydarel.ajancy.commons.util.AberCall;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.contact.ContactPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

public class ContactActivity extends ToolbarActivity<ContactPresenter, ContactView> implements ContactView {

    @Bind(R.id.txt_send_message)
    TextView txtSendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound once ToolbarActivity has set the layout, and the toolbar setup below
        // expects that layout to contain one.
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.title_activity_contact));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        applyFont();
    }

    private void applyFont() {

        // If the font fails to load or apply, the error is printed and ignored, and the message
        // label keeps its default typeface.
        try {
            Typeface iranSans = TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtSendMessage.setTypeface(iranSans, Typeface.BOLD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.btn_phone_call)
    void phoneCallClicked() {
        // getTitle is used twice: appended after the call_us and break_line strings to form the
        // dialog message, and passed as the number the dialog reports back through onCall.
        CallDialogFragment dialog = CallDialogFragment.newInstance(getResources().getString(R.string.txt_call),
                getResources().getString(R.string.call_us) + getResources().getString(R.string.break_line) + presenter.getTitle(),
                presenter.getTitle());
        dialog.setOnCallListener(new CallDialogFragment.OnCallListener() {
            @Override
            public void onCall(String phoneNumber) {
                AberCall.callNumber(ContactActivity.this, phoneNumber);
            }
        });
        // With a null tag, the dialog cannot be looked up later by tag in the fragment manager.
        dialog.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.btn_send_message)
    void sendMessageClicked() {
        sendMessage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    private void sendMessage() {
        // listener is the navigator that ToolbarActivity creates in onCreate, so this must not run
        // before then.
        listener.openInternetMessages();
    }

    @Override
    protected String getScreenName() {
        return "ContactUs";
    }

    @Override
    protected PresenterProvider<ContactPresenter> createPresenterProvider() {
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
