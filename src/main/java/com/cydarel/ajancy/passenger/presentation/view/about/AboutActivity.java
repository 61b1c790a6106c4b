/*
 * Shows the about screen. On creation it binds views, sets up the toolbar with a title and a back
 * button, writes the installed version name into the version text and applies a shared font. The
 * call-us button opens a call dialog built from the support phone in appSettings and passes the
 * chosen number to AberCall. A SessionPresenter created through the application component backs
 * the screen.
 */
package com.cydarel.ajancy.passenger.presentation.view.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.presentation.view.custom.CallDialogFragment;
import com.cydarel.ajancy.commons.util.AberCall;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.session.SessionPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

public class AboutActivity extends ToolbarActivity<SessionPresenter, BaseView> {

    @Bind(R.id.txt_about_title) TextView txtAboutTitle;
    @Bind(R.id.txt_version) TextView txtVersion;
    @Bind(R.id.txt_about) TextView txtAbout;

    @OnClick(R.id.btn_rules) void rules(){
    }

    /**
     * The dialog message joins the call_us string, the break_line resource and the support phone;
     * the same phone is also passed separately as the number to dial.
     */
    @OnClick(R.id.btn_call_us) void callUs(){
        CallDialogFragment callDialog =
                CallDialogFragment.newInstance(
                        getString(R.string.txt_call),
                        getString(R.string.call_us) +
                                getResources().getString(R.string.break_line)+appSettings.getSupportPhone(), appSettings.getSupportPhone());
        callDialog.setOnCallListener(new CallDialogFragment.OnCallListener() {
            @Override
            public void onCall(String phone) {
                // AboutActivity.this is needed here because a plain this would refer to the
                // anonymous listener, not to the activity.
                AberCall.callNumber(AboutActivity.this, phone);
            }
        });
        callDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before showAppVersion and applyTypeface, since both dereference the
        // bound text fields.
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.name_drawer_item_about_us));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        showAppVersion();
        applyTypeface();
    }

    /**
     * Any exception from loading or applying the font is printed and swallowed, so the screen
     * still opens with the default font.
     */
    private void applyTypeface() {
        try {
            Typeface typeface = TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtAbout.setTypeface(typeface);
            txtAboutTitle.setTypeface(typeface, Typeface.BOLD);
            txtVersion.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAppVersion() {
        final PackageManager pm = getBaseContext().getPackageManager();
        try {
            // Flag 0 requests only the basic package info, which includes versionName; the text
            // becomes the ajancy_v string, a space, then that name.
            PackageInfo pInfo = pm.getPackageInfo(getBaseContext().getPackageName(), 0);
            String appName = pInfo.versionName;
            StringBuilder version = new StringBuilder();
            version.append(getString(R.string.ajancy_v)).append(" ").append(appName);
            txtVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getScreenName() {
        return "AboutActivity";
    }

    @Override
    protected PresenterProvider<SessionPresenter> createPresenterProvider() {
        return new PresenterProvider<SessionPresenter>() {
            @Override
            public SessionPresenter getPresenter() {
                // Each call builds a fresh SessionPresenter and returns whatever the component's
                // inject method gives back for it.
                return PassengerApplication.getAppComponent().injectSessionPresenter(new SessionPresenter());
            }
        };
    }

}
