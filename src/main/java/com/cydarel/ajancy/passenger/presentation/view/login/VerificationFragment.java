/*
 * Second login step: shows which number the security code goes to, takes the code and hands
 * control to LoginPresenter. The presenter drives the screen through VerificationView by switching
 * between the get-code and confirm states, updating the countdown text, and reading back the code
 * and number. Login first checks Google Play services; requestToken is called only when they are
 * present and current, and resend calls register. setPhoneNumber must run before the view is
 * created, because onViewCreated builds the header from it.
 */
package com.cydarel.ajancy.passenger.presentation.view.login;

import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.presenter.login.LoginPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.BaseFragment;
import com.cydarel.ajancy.passenger.presentation.view.custom.OneButtonConfirmDialog;

public class VerificationFragment extends BaseFragment<LoginPresenter, VerificationView>
        implements TextWatcher, VerificationView {

    private EditText codeInput;
    private TextView timerText;
    private TextView phoneNumberText;
    private TextView changeNumberText;
    private View confirmView;
    private RpButton getCodeButton;
    private MaterialDialog networkDialog;
    private RpButton loginButton;
    /**
     * Set by LoginActivity when it creates the fragment; returned to the presenter by
     * getPhoneNumber and shown in the header text.
     */
    private String phoneNumber;
    private BackListener backListener;
    private Vibrator v;
    /**
     * The fragment's root view, kept so highlightCodeInput can reach its resources.
     */
    private View rootView;
    /**
     * Container whose background turns red when the code is empty and white otherwise.
     */
    private RelativeLayout layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mvp_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        v = (Vibrator) view.getContext().getSystemService(view.getContext().VIBRATOR_SERVICE);

        codeInput = (EditText) view.findViewById(R.id.input_code_password);
        codeInput.addTextChangedListener(this);

        timerText = (TextView) view.findViewById(R.id.txt_timer);
        confirmView = view.findViewById(R.id.btn_confirm);

        getCodeButton = (RpButton) view.findViewById(R.id.btn_get_code);
        getCodeButton.setRpText(getResources().getString(R.string.txt_btn_verification_code));

        loginButton = (RpButton) view.findViewById(R.id.loginBtn);

        layout = (RelativeLayout) view.findViewById(R.id.verificationLayout);

        changeNumberText = (TextView) view.findViewById(R.id.txtchange);

        phoneNumberText = (TextView) view.findViewById(R.id.txt_mobile_number);

        rootView = view;

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code only turns the border red; a non-empty one goes to confirm, which
                // can still stop at the Play services check.
                if (codeInput.getText().length() < 1) {
                    highlightCodeInput(true);
                } else {
                    confirm();
                    v.vibrate(100);
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendCode();
            }
        });

        changeNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
                v.vibrate(100);
            }
        });

        applyTypeface();

        // Header reads the security-code text, then the number, then the "will be sent" text; a
        // null number would appear as "null".
        String mobileNumberWithText = getString(R.string.txt_security_code) +
                " " + getPhoneNumber() +
                " " + getString(R.string.txt_will_be_sent);

        SpannableString s = new SpannableString(mobileNumberWithText);
        phoneNumberText.setText(s, TextView.BufferType.SPANNABLE);

        // Starts in the resend state: the get-code button shows and the confirm view stays hidden
        // until the presenter calls showConfirmButton.
        showResendButton();
    }

    /**
     * true draws the red rounded border and false the white one; called on login with an empty
     * input and on every text change.
     */
    private void highlightCodeInput(boolean highlight) {
        if (highlight) {
            layout.setBackground(rootView.getResources().getDrawable(R.drawable.rounded_corner_red));
        } else {
            layout.setBackground(rootView.getResources().getDrawable(R.drawable.rounded_corner_white));
        }
    }

    private void applyTypeface() {
        try {
            Typeface iranSansFont = TypefaceHelper.get(getContext(), getString(R.string.iran_sans_font));
            codeInput.setTypeface(iranSansFont, Typeface.BOLD);
            timerText.setTypeface(iranSansFont, Typeface.BOLD);
            phoneNumberText.setTypeface(iranSansFont, Typeface.BOLD);
            changeNumberText.setTypeface(iranSansFont, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * An empty message falls back to the generic server-error string. Otherwise up to five lines
     * are allowed, so a longer server message is not cut at the snackbar's default line limit.
     */
    @Override
    public void showError(String errorMessage) {
        if (errorMessage.length() == 0) {
            Snackbar.make(loginButton, R.string.serverErrorOccured, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar snackbar = Snackbar.make(loginButton, errorMessage, Snackbar.LENGTH_LONG);
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines(5);
            snackbar.show();
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Builds the network-problem dialog on the first call and reuses it afterwards; touching
     * outside does not dismiss it. Retry calls presenter.retry and the negative button calls
     * presenter.resume.
     */
    @Override
    public void hideLoading() {
        if (networkDialog == null) {
            networkDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.title_dialog_network_problem)
                    .content(R.string.message_network_problem)
                    .positiveText(R.string.txt_dialog_retry)
                    .negativeText(R.string.txt_dialog_negative)
                    .canceledOnTouchOutside(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            presenter.resume();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            presenter.retry();
                        }
                    })
                    .build();

        }
        networkDialog.show();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected String getScreenName() {
        return "VerificationView";
    }

    @Override
    protected PresenterProvider<LoginPresenter> createPresenterProvider() {
        // Creates a LoginPresenter and passes it through the application component, which returns
        // the injected instance used as this screen's presenter.
        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public LoginPresenter createPresenter() {
                LoginPresenter loginPresenter = new LoginPresenter();
                return PassengerApplication.getAppComponent().injectLoginPresenter(loginPresenter);

            }
        };
    }

    @Override
    protected void bindPresenter(LoginPresenter presenter) {
        super.bindPresenter(presenter);
    }

    @Override
    public String getVerificationCode() {
        Log.i("LOG", "1111111111 : ");
        return codeInput.getText().toString();
    }


    /**
     * Skips the token request when checkPlayServices returns false; in that case a dialog explains
     * why, unless reading the package info threw.
     */
    public void confirm() {
        if (checkPlayServices()) {
            presenter.requestToken();
        }
    }

    public void resendCode() {
        presenter.register();
    }

    @Override
    public void showTimer() {
        timerText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateTimer(Integer seconds) {
        // Shows the count as bare digits with no unit, so 45 displays as "45".
        timerText.setText(seconds.toString());
    }

    @Override
    public void hideTimer() {
        // Clears the text as well as hiding it, so a stale count is not shown if the timer becomes
        // visible again before the next update.
        timerText.setText(null);
        timerText.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmButton() {
        showConfirmState();
    }

    @Override
    public void showResendButton() {
        showResendState();
    }

    /**
     * Code sent: the confirm view shows and the get-code button hides until a resend is allowed.
     */
    private void showConfirmState() {
        confirmView.setVisibility(View.VISIBLE);
        getCodeButton.setVisibility(View.GONE);
    }

    private void showResendState() {
        getCodeButton.setVisibility(View.VISIBLE);
        confirmView.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a listener; LoginActivity pops the back stack, which returns to the
     * number screen.
     */
    public void goBack() {
        if (backListener != null) {
            backListener.onBack();
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps the border in step with the input: red as soon as it is emptied, white once any
     * character is typed.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() < 1) {
            highlightCodeInput(true);
        } else {
            highlightCodeInput(false);
        }
    }


    /**
     * Returns true only when services report available and the installed package's version code is
     * at least the one this app was built against. For example, an installed 11 against a required
     * 12 shows the update dialog and returns false. Any other result shows the play-service
     * problem dialog. An exception while reading the package info is printed and also leaves
     * false.
     */
    public boolean checkPlayServices() {
        boolean available = false;
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());

        // 0: Play services available, 2: Play services update required
        if (result == 0) {
            try {
                // The library's built-in required version, compared directly with the installed
                // package's versionCode below.
                int requiredVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                PackageInfo epInfo = getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
                Log.e("jdoe", "device version code: " + epInfo.versionCode + " app version code: " + requiredVersion);

                if (epInfo.versionCode < requiredVersion) {
                    new OneButtonConfirmDialog().newInstance(getString(R.string.justError), getString(R.string.pleaseUpdate)).show(getFragmentManager(), "NEED_UPDATE");
                } else {
                    available = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (result == 2) {
            new OneButtonConfirmDialog().newInstance(getString(R.string.justError), getString(R.string.pleaseUpdate)).show(getFragmentManager(), "NEED_UPDATE");
        } else {
            new OneButtonConfirmDialog().newInstance(getString(R.string.justError), getString(R.string.isplayServiceinstalled)).show(getFragmentManager(), "PLAY_SERVICE_PROBLEM");
        }
        return available;
    }

    /**
     * Implemented by LoginActivity to pop back to number entry.
     */
    public interface BackListener {
        void onBack();
    }

}
