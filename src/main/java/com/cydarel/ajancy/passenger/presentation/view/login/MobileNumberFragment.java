/*
 * Collects the passenger's phone number and lets the user switch the app language between Persian
 * and English. Confirming vibrates and asks the PhoneNumberPresenter to submit. The presenter
 * answers through MobileNumberView: proceed forwards the typed text to the listener
 * (LoginActivity), while showInvalidNumber shows an error. The language buttons read and change
 * the configuration object captured in onViewCreated, store the chosen locale in app settings and
 * restart the hosting activity.
 */
package com.cydarel.ajancy.passenger.presentation.view.login;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.BaseFragment;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.presenter.login.PhoneNumberPresenter;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancySnackbar;

import java.util.Locale;

public class MobileNumberFragment extends BaseFragment<PhoneNumberPresenter, MobileNumberView> implements TextWatcher, MobileNumberView {

    private RpButton confirmButton;
    private PhoneNumberListener listener;
    private PhoneNumberPresenter presenter;
    private EditText phoneInput;
    private TextView persianText;
    private ImageButton persianButton;
    private ImageButton englishButton;
    private TextView englishText;
    private View rootView;
    /**
     * Taken from the view's resources in onViewCreated; its locale decides which language is
     * highlighted and whether a language button acts.
     */
    private Configuration configuration;
    private Locale persianLocale;
    private Locale englishLocale;
    private Vibrator v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_passenger, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        configuration = view.getResources().getConfiguration();

        // Only the language is given, so Locale.toString yields "fa" or "en" when it is saved to
        // app settings below.
        persianLocale = new Locale("fa");
        englishLocale = new Locale("en");

        v = (Vibrator) view.getContext().getSystemService(view.getContext().VIBRATOR_SERVICE);
        phoneInput = (EditText) view.findViewById(R.id.input_mobile_number);
        phoneInput.addTextChangedListener(this);

        persianText = (TextView) view.findViewById(R.id.persianTxt);
        englishText = (TextView) view.findViewById(R.id.englishTxt);

        confirmButton = (RpButton) view.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v.vibrate(100);
                submitPhoneNumber();
            }
        });

        persianButton = (ImageButton) view.findViewById(R.id.persianImgButton);
        persianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("jdoe", "setOnClickListener: " + configuration.locale.getLanguage());
                // Acts only while the current language is English, so tapping Persian when already
                // in Persian does nothing. The locale is set, pushed into the resources and
                // persisted before the restart, so the recreated activity starts in Persian.
                if (configuration.locale.getLanguage().contains("en")) {
                    updateLanguageViews();
                    Locale.setDefault(persianLocale);
                    configuration.locale = persianLocale;
                    // Pushes the locale into the resources, so the restarted screen reads its
                    // texts in it.
                    getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                    // Stores the locale string, "fa" on this path, in app settings before the
                    // activity restarts.
                    BaseApplication.getComponent().appSettings().setLocale(configuration.locale.toString());
                    ((LoginActivity) getActivity()).restart();
                }
            }
        });

        englishButton = (ImageButton) view.findViewById(R.id.englishImgButton);
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("jdoe", "setOnClickListener: " + configuration.locale.getLanguage());
                // Mirrors the Persian button: it acts only while the language is Persian,
                // switching to English and storing "en".
                if (configuration.locale.getLanguage().contains("fa")) {
                    updateLanguageViews();
                    Locale.setDefault(englishLocale);
                    configuration.locale = englishLocale;
                    getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                    BaseApplication.getComponent().appSettings().setLocale(configuration.locale.toString());
                    ((LoginActivity) getActivity()).restart();
                }
            }
        });

        updateLanguageViews();

        applyTypeface();
    }

    /**
     * Highlights the active language with orange text and its colored flag, and shows the other in
     * gray with its "off" flag. Any language other than Persian is treated as English here.
     */
    private void updateLanguageViews() {
        if (configuration.locale.getLanguage().contains("fa")) {
            persianText.setTextColor(getResources().getColor(R.color.newAjancyOrange));
            englishText.setTextColor(getResources().getColor(R.color.newAjancyGray));
            persianButton.setImageResource(R.drawable.iran);
            englishButton.setImageResource(R.drawable.english_off);
        } else {
            englishText.setTextColor(getResources().getColor(R.color.newAjancyOrange));
            persianText.setTextColor(getResources().getColor(R.color.newAjancyGray));
            persianButton.setImageResource(R.drawable.iran_off);
            englishButton.setImageResource(R.drawable.england);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * If the font fails to load, the error is caught and printed and these views keep their
     * default typeface.
     */
    private void applyTypeface() {
        try {
            Typeface iranSansFont = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            phoneInput.setTypeface(iranSansFont, Typeface.BOLD);
            persianText.setTypeface(iranSansFont, Typeface.BOLD);
            englishText.setTypeface(iranSansFont, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<PhoneNumberPresenter> createPresenterProvider() {
        return new PresenterFactory();
    }

    @Override
    protected void bindPresenter(PhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getPhoneNumber() {
        return phoneInput.getText().toString();
    }

    /**
     * No check happens here; the work is delegated to the presenter, and this view offers proceed
     * and showInvalidNumber as the outcomes.
     */
    public void submitPhoneNumber() {
        presenter.submitPhone();
    }

    /**
     * Does nothing while no listener is set; the number passed on is the raw input text,
     * untrimmed.
     */
    @Override
    public void proceed() {
        if (listener != null) {
            listener.onPhoneNumberEntered(getPhoneNumber());
        }
    }

    @Override
    public void showInvalidNumber() {
        // The snackbar is anchored to the input, and the cursor then moves to the end so the user
        // can correct the number in place.
        AjancySnackbar.make(phoneInput, getResources().getString(R.string.mobile_number_validation_failed),
                AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_high)).show();
        // Put cursor at the end of the text
        phoneInput.setSelection(phoneInput.getText().length());
    }

    public void setListener(PhoneNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Hide the keyboard once 11 digits have been entered
        if (editable.length() == 11) {
            if (phoneInput != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * Implemented by LoginActivity, which moves on to code verification with the number.
     */
    public interface PhoneNumberListener {
        void onPhoneNumberEntered(String phoneNumber);
    }

    /**
     * Each getPresenter call builds a fresh PhoneNumberPresenter; nothing is injected here.
     */
    public static class PresenterFactory implements PresenterProvider {
        @Override
        public Presenter getPresenter() {
            return createPresenter();
        }

        public PhoneNumberPresenter createPresenter() {
            return new PhoneNumberPresenter();
        }
    }
}
