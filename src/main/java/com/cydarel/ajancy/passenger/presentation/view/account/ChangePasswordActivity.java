/*
 * Screen for setting a new account password with a verification code. The user types a password
 * and taps save; if it passes a length check, the VerificationPresenter is asked to send a code.
 * The presenter reads the password and code back through this view and updates it through the
 * ChangePasswordView callbacks: it swaps the code button for a countdown, enables or disables the
 * button, fills in the mobile number and reports success. The success snackbar closes the screen
 * once it is dismissed.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.account.VerificationPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancySnackbar;

public class ChangePasswordActivity extends ToolbarActivity<VerificationPresenter, ChangePasswordView>
        implements ChangePasswordView {

    @Bind(R.id.txt_page_title)
    TextView txtPageTitle;

    @Bind(R.id.input_password)
    EditText inputPassword;

    @Bind(R.id.input_code_password)
    EditText inputCodePassword;

    @Bind(R.id.txt_mobile_number)
    TextView txtMobileNumber;

    @Bind(R.id.txt_timer)
    TextView txt_timer;

    @Bind(R.id.btn_save)
    RpButton btnSave;

    @Bind(R.id.btn_get_code)
    RpButton btnGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come after super.onCreate, because ToolbarActivity calls setContentView
        // there. The toolbar is then used without a null check, so the layout must contain
        // R.id.toolbar.
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.txt_account_password));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        applyFont();
    }

    @OnClick(R.id.btn_save)
    void onSaveClicked() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the save button's window token on both branches, before
        // the password is checked.
        imm.hideSoftInputFromWindow(btnSave.getWindowToken(), 0);

        // A five-character password such as 12345 gets the long orange snackbar and nothing is
        // sent. Six or more characters, such as 123456, go on to the presenter.
        if (inputPassword.getText().length() < 6) {
            AjancySnackbar.make(btnSave, "برای انتخاب کلمه عبور نیاز به حداقل 6 کاراکتر است", AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();
        } else {
            presenter.sendVerificationCode();
        }
    }

    @OnClick(R.id.btn_get_code)
    void resendCode() {
        presenter.resendCode();
    }

    @OnClick(R.id.btn_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void showMobileNumber(String mobilePhone) {
        // A null number leaves the text view as the layout set it. Otherwise the text is the
        // security-code string, a space, the number, a space, then the will-be-sent string.
        if (mobilePhone != null) {
            txtMobileNumber.setText(getString(R.string.txt_security_code) + " " + mobilePhone + " " + getString(R.string.txt_will_be_sent));
        }
    }

    private void applyFont() {

        // Any exception while loading or applying the font is printed and swallowed, so the screen
        // still opens. Views after the line that failed keep their default typeface.
        try {
            Typeface iranSans = TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtPageTitle.setTypeface(iranSans, Typeface.BOLD);
            inputPassword.setTypeface(iranSans, Typeface.BOLD);
            inputCodePassword.setTypeface(iranSans, Typeface.BOLD);
            txt_timer.setTypeface(iranSans, Typeface.BOLD);
            txtMobileNumber.setTypeface(iranSans);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected String getScreenName() {
        return "ChangePassword";
    }

    @Override
    protected PresenterProvider<VerificationPresenter> createPresenterProvider() {
        // Each getPresenter call builds a new VerificationPresenter and passes it through the
        // application component for injection before returning it.
        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public VerificationPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectVerificationPresenter(new VerificationPresenter());
            }
        };
    }

    @Override
    public String getPassword() {
        // Returns the field's text as typed, which is an empty string when nothing was entered.
        return inputPassword.getText().toString();
    }

    @Override
    public String getCode() {
        return inputCodePassword.getText().toString();
    }

    @Override
    public void showSuccess() {
        // The callback runs on every kind of dismissal, timeout and swipe alike, and back() then
        // leaves the screen, so the confirmation is shown before the activity closes.
        AjancySnackbar.make(btnSave, getString(R.string.changePassword), AjancySnackbar.Duration.SHORT, getResources().getColor(R.color.buttons_green))
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        back();
                    }
                })
                .show();
    }

    /**
     * The code button is disabled while a code request runs and enabled again when it ends.
     */
    @Override
    public void disableCodeButton() {
        btnGetCode.setEnabled(false);
    }

    @Override
    public void enableCodeButton() {
        btnGetCode.setEnabled(true);
    }

    @Override
    public void showTimerStarted() {
        // Hides the code button and shows the countdown text in its place; showTimerEnded reverses
        // both changes.
        btnGetCode.setVisibility(View.GONE);
        txt_timer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTimer(Integer integer) {
        // seconds must not be null, because toString is called on it directly.
        txt_timer.setText(integer.toString());
    }

    @Override
    public void showTimerEnded() {
        // Clearing the text first means that when the countdown is shown again, the last count is
        // not visible before showTimer writes a new one.
        txt_timer.setText(null);
        btnGetCode.setVisibility(View.VISIBLE);
        txt_timer.setVisibility(View.GONE);
    }
}
