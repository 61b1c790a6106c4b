/*
 * Passenger settings screen: it shows the app version, opens the store page for rating or the help
 * screen, switches the language, and saves three contact preferences (email, SMS, notification)
 * through SettingPresenter. onCreate binds the views, sets the default result to cancelled and
 * attaches the switch listeners. When the user toggles any switch, a full PassengerUserSettings is
 * built from all three switches and sent to the presenter. showPassenger fills the switches while
 * suppressListeners is set, so loading the stored values does not send them straight back as a
 * save. Picking a language stores the locale and closes the screen with RESULT_OK.
 */
package com.cydarel.ajancy.passenger.presentation.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.PassengerUserSettings;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.setting.SettingPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancySnackbar;

public class SettingActivity extends ToolbarActivity<SettingPresenter, SettingView> implements SettingView {

    @Bind(R.id.txtSettingSelectLanguage)
    TextView txtSelectLanguage;
    @Bind(R.id.txtSettingRating)
    TextView txtRating;
    @Bind(R.id.txtSMS_Receive)
    TextView txtSMS_Receive;
    @Bind(R.id.txtEMAIL_Receive)
    TextView txtEMAIL_Receive;
    @Bind(R.id.txtNotification_Receive)
    TextView txtNotification_Receive;
    @Bind(R.id.txt_version)
    TextView txtVersion;
    @Bind(R.id.txtSettingHelp)
    TextView txtSettingHelp;
    @Bind(R.id.swtEMAIL_Receive)
    Switch swtEMAIL_Receive;
    @Bind(R.id.swtNOTIFICATION_Receive)
    Switch swtNOTIFICATION_Receive;
    @Bind(R.id.swtSMS_Receive)
    Switch swtSMS_Receive;

    // Set while the switches are filled from the passenger, so that doing so does not save settings
    private boolean suppressListeners;

    /**
     * The three listeners ignore which switch changed and its new value; saveSettings reads all
     * three switches, so each toggle sends the complete current state.
     */
    CompoundButton.OnCheckedChangeListener emailCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!suppressListeners) {
                saveSettings();
            }
        }
    };
    CompoundButton.OnCheckedChangeListener smsCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!suppressListeners) {
                saveSettings();
            }
        }
    };
    CompoundButton.OnCheckedChangeListener notificationCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!suppressListeners) {
                saveSettings();
            }
        }
    };

    @Override
    public void onUserSettingsSaved() {

    }

    @OnClick(R.id.txtSettingHelp)
    void helpClick() {
        listener.openAppHelpFromApp(true);
    }

    @OnClick(R.id.txtSettingRating)
    void RatingClick() {
        String appPackageName = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // NO_HISTORY keeps the store screen out of the back stack, and the task flags open it
            // as a separate task instead of inside this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);

        } catch (Exception anfe) {
            AjancySnackbar.make(txtRating, getString(R.string.Setting_marketRate),
                    AjancySnackbar.Duration.SHORT, Color.RED).show();

        }
    }

    private void showAppVersion() {

        PackageManager manager = getBaseContext().getPackageManager();
        try {
            // The label joins the ajancy_v string, a space and versionName, e.g. versionName "2.1"
            // gives the label text followed by " 2.1". If the package lookup fails, the error is
            // only logged and the view keeps its layout text.
            PackageInfo info = manager.getPackageInfo(getBaseContext().getPackageName(), 0);
            String version = info.versionName;
            String versionStr = getString(R.string.ajancy_v) + " " + version;
            txtVersion.setText(versionStr);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.persianImgButton)
    public void onPersianClick() {
        // The locale is only stored here; the screen does not restyle itself, and the caller
        // learns of the change through RESULT_OK.
        BaseApplication.getComponent().appSettings().setLocale("fa");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.englishImgButton)
    public void onEnglishClick() {
        BaseApplication.getComponent().appSettings().setLocale("en");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Cancelled is the default, so leaving by the back button reports no change; only the two
        // language buttons replace it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        toolbar.showBackButton();
        toolbar.hideMenuButton();
        toolbar.setTitle(getResources().getString(R.string.title_activity_setting));

        // Listeners are attached here, before any showPassenger call fills the switches; the
        // suppressListeners flag keeps that fill from triggering saves.
        bindSwitchListeners();
        showAppVersion();
        applyTypeface();

    }

    private void bindSwitchListeners() {
        swtEMAIL_Receive.setOnCheckedChangeListener(emailCheckListener);
        swtSMS_Receive.setOnCheckedChangeListener(smsCheckListener);
        swtNOTIFICATION_Receive.setOnCheckedChangeListener(notificationCheckListener);
    }

    private void applyTypeface() {
        try {
            // One font is applied in bold to six labels, and the version label is left out. If
            // loading the font fails, the error is logged and the labels keep their default font.
            Typeface bold = TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtRating.setTypeface(bold, Typeface.BOLD);
            txtSettingHelp.setTypeface(bold, Typeface.BOLD);
            txtSelectLanguage.setTypeface(bold, Typeface.BOLD);
            txtSMS_Receive.setTypeface(bold, Typeface.BOLD);
            txtEMAIL_Receive.setTypeface(bold, Typeface.BOLD);
            txtNotification_Receive.setTypeface(bold, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getScreenName() {
        // Reports the simple class name, "SettingActivity", as the screen name.
        return this.getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<SettingPresenter> createPresenterProvider() {
        // Each call to getPresenter builds a new SettingPresenter and injects its dependencies
        // from the passenger app component.
        return new PresenterProvider<SettingPresenter>() {
            @Override
            public SettingPresenter getPresenter() {
                return createPresenter();
            }

            public SettingPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectSettingPresenter(new SettingPresenter());
            }
        };
    }

    private void saveSettings() {
        // Values are passed in the order email, SMS, notification, always taken from the switches'
        // current checked state.
        PassengerUserSettings aUserSettings = new PassengerUserSettings(
                swtEMAIL_Receive.isChecked(),
                swtSMS_Receive.isChecked(),
                swtNOTIFICATION_Receive.isChecked());
        presenter.updateSettings(aUserSettings);
    }

    @Override
    public void showPassenger(Passenger passenger) {
        // setChecked calls the listener whenever the value changes, so without this flag loading a
        // passenger could send up to three saves of partly filled state.
        suppressListeners = true;
        swtNOTIFICATION_Receive.setChecked(passenger.isReceiveNotification());
        swtSMS_Receive.setChecked(passenger.isReceiveSms());
        swtEMAIL_Receive.setChecked(passenger.isReceiveMail());
        suppressListeners = false;
    }
}
