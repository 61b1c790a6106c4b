/*
 * Hosts the account screen, whose two buttons hand work to other code. Set-password asks the
 * ChangeMobilePresenter to submit a new mobile, and change-mobile calls listener.openChangeMobile.
 * The activity also acts as the presenter's PasswordFormView. getPassword lays a progress view
 * over the main frame layout, and getCode removes it only if one was added, so the two are meant
 * to be called in that order.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.custom.ProgressView;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.account.ChangeMobilePresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

public class AccountActivity extends ToolbarActivity<ChangeMobilePresenter, PasswordFormView> implements PasswordFormView {

    @Bind(R.id.mainLayout) FrameLayout mainLayout;
    @Bind(R.id.btn_set_pass) RpButton btnSetPass;
    @Bind(R.id.btn_change_mobile) RpButton btnChangeMobile;

    private ProgressView progressView;

    /**
     * Requests a change code for the passenger's mobile; the presenter then opens the password form.
     */
    @OnClick(R.id.btn_set_pass) void onSetPassClicked(){
        presenter.submitNewMobile();
    }

    @OnClick(R.id.btn_change_mobile) void onChangeMobileClicked(){
        listener.openChangeMobile();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        toolbar.setTitle(getString(R.string.txt_account_title));
        applyTypeface();
    }

    private void applyTypeface(){
        try {
            Typeface typeface = TypefaceHelper.get(this, getString(R.string.iran_sans_font));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected String getScreenName() {
        return "AccountManager";
    }

    @Override
    protected PresenterProvider<ChangeMobilePresenter> createPresenterProvider() {
        return new PresenterProvider<ChangeMobilePresenter>() {
            @Override
            public ChangeMobilePresenter getPresenter() {
                // Each time the provider is asked, the application component fills a new
                // ChangeMobilePresenter.
                return PassengerApplication.getAppComponent().injectChangeMobilePresenter(new ChangeMobilePresenter());
            }
        };
    }

    @Override
    public void getPassword() {
        // The progress view is created only when missing, so repeated calls reuse one instance
        // until getCode clears it.
        if(progressView==null)
            progressView = new ProgressView(this);
        // mainLayout is null before bind and after unbind, so in those states no overlay is added.
        if(mainLayout!=null)
            mainLayout.addView(progressView);
    }

    @Override
    public void getCode() {
        // Removing the view and then nulling the field lets the next getPassword build a fresh
        // one. If either reference is missing, nothing happens.
        if(mainLayout!=null && progressView!=null){
            mainLayout.removeView(progressView);
            progressView=null;
        }
    }
}
