/*
 * Registration screen that collects first name, last name, password, email and a promo code, and
 * hands submission to a RegisterPresenter. A click on the register button vibrates, checks locally
 * that both name fields are non-empty, and only then calls registerPassenger. The form's text
 * reaches the presenter through the RegisterView getters this class implements. The rules line is
 * built as a spannable with the middle phrase coloured, and a custom font is applied to the inputs
 * and labels.
 */
package com.cydarel.ajancy.passenger.presentation.view.register;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.register.RegisterPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.BaseActivity;
import com.cydarel.ajancy.passenger.presentation.view.login.LoginActivity;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterView> implements RegisterView {

    @Bind(R.id.input_first_name)
    EditText inputFirstName;

    @Bind(R.id.input_last_name)
    EditText inputLastName;

    @Bind(R.id.input_password)
    EditText inputPassword;

    @Bind(R.id.input_email)
    EditText inputEmail;

    @Bind(R.id.input_promo)
    EditText inputPromo;

    @Bind(R.id.btn_register)
    RpButton btnRegister;

    @Bind(R.id.txt_promo)
    TextView txtPromo;

    @Bind(R.id.rulesTextView)
    TextView txtRules;

    /**
     * Obtained in onCreate and used for click feedback; it is null before onCreate runs.
     */
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the views exist; setupRulesText and applyFonts come after
        // because they use the bound fields.
        ButterKnife.bind(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setupRulesText();
        applyFonts();

    }

    private void setupRulesText() {
        String fullText = getString(R.string.lbl_register_first_part) + " "
                + getString(R.string.lbl_register_register_rules) + " "
                + getString(R.string.lbl_register_last_part);
        // The text is first + space + rules + space + last. With a first part of 5 characters and
        // rules of 10, the span runs from 6 to 5+10+2 = 17 (exclusive), covering the 10 rules
        // characters and the space after them.
        Spannable wordToSpan = new SpannableString(fullText);
        // Colour only the rules part between the first and last labels
        wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.newAjancyOrange)), getString(R.string.lbl_register_first_part).length() + 1, (getString(R.string.lbl_register_first_part) + getString(R.string.lbl_register_register_rules)).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtRules.setText(wordToSpan, TextView.BufferType.SPANNABLE);
    }

    /**
     * Any exception while loading or applying the font is printed and swallowed, leaving the
     * default typefaces in place; btnRegister is not given the font.
     */
    private void applyFonts() {
        try {
            Typeface iranSansFont = TypefaceHelper.get(getApplicationContext(), getString(R.string.iran_sans_font));
            inputFirstName.setTypeface(iranSansFont);
            inputLastName.setTypeface(iranSansFont);
            inputPassword.setTypeface(iranSansFont);
            inputEmail.setTypeface(iranSansFont);
            inputPromo.setTypeface(iranSansFont);
            txtPromo.setTypeface(iranSansFont);
            txtRules.setTypeface(iranSansFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getScreenName() {
        return "RegisterActivity";
    }

    @Override
    protected PresenterProvider<RegisterPresenter> createPresenterProvider() {
        // Each getPresenter call builds a new RegisterPresenter and passes it through the
        // application component for injection.
        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public RegisterPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectRegisterPresenter(new RegisterPresenter());
            }
        };
    }

    /**
     * Vibrates for 100 ms on every click, even when validation fails. The && short-circuits, so at
     * most one error toast shows. Email, password and promo are not checked here.
     */
    @OnClick(R.id.btn_register)
    public void onRegisterClick() {
        vibrator.vibrate(100);
        if (validateFirstName(inputFirstName.getText().toString())
                && validateLastName(inputLastName.getText().toString())) {
            presenter.registerPassenger();
        }
    }

    /**
     * Only an empty string fails; whitespace-only input passes. On failure it shows a long toast
     * and returns false.
     */
    public boolean validateFirstName(String firstName) {
        boolean valid = true;

        if (firstName.length() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.invalid_name), Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }

    public boolean validateLastName(String lastName) {
        boolean valid = true;

        if (lastName.length() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.invalid_family), Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }

    @Override
    public String getFirstName() {
        return inputFirstName.getText().toString();
    }

    @Override
    public String getLastName() {
        return inputLastName.getText().toString();
    }

    @Override
    public String getPassword() {
        return inputPassword.getText().toString();
    }

    @Override
    public String getPromo() {
        return inputPromo.getText().toString();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Finishes the login screen through its static currentActivity, not this activity; that field
     * must be non-null here or a NullPointerException is thrown.
     */
    @Override
    public void closeLoginScreen() {
        LoginActivity.currentActivity.finish();
    }

    @Override
    public String getEmail() {
        return inputEmail.getText().toString();
    }
}
