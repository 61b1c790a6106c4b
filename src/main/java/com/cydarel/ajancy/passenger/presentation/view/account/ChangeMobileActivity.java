/*
 * Shows the change-mobile screen. On creation it binds views, titles the toolbar with the
 * mobile-number string, shows the back button, hides the menu and then sets a bold shared font on
 * the labels, the code input and the mobile number text. A GenericPresenter built by the
 * application component backs the screen.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.account.GenericPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;

public class ChangeMobileActivity extends ToolbarActivity<GenericPresenter, BaseView>{

    @Bind(R.id.txt_page_title) TextView txtPageTitle;
    @Bind(R.id.text_1) TextView text1;

    @Bind(R.id.input_code_password) EditText inputCodePassword;
    @Bind(R.id.text_2) TextView text2;
    @Bind(R.id.txt_mobile_number) TextView txtMobileNumber;
    @Bind(R.id.btn_save) RpButton btnSave;

    @OnClick(R.id.btn_save) void onSaveClicked(){

    }
    @OnClick(R.id.btn_back) void onBackClicked(){
        // Routing the layout's back button through onBackPressed makes it behave the same as the
        // system back key.
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before applyTypeface, which dereferences every bound text field.
        ButterKnife.bind(this);
        toolbar.setTitle(getString(R.string.txt_account_mobile_number));
        toolbar.showBackButton();
        toolbar.hideMenuButton();
        applyTypeface();
    }

    private void applyTypeface(){
        // One try covers every call, so if TypefaceHelper.get throws, no view is restyled and the
        // exception is only printed.
        try {
            Typeface typeface = TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtPageTitle.setTypeface(typeface,Typeface.BOLD);
            text1.setTypeface(typeface, Typeface.BOLD);
            text2.setTypeface(typeface, Typeface.BOLD);
            text2.setTypeface(typeface, Typeface.BOLD);
            inputCodePassword.setTypeface(typeface,Typeface.BOLD);
            txtMobileNumber.setTypeface(typeface,Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_number;
    }

    @Override
    protected String getScreenName() {
        return "ChangePassword";
    }

    @Override
    protected PresenterProvider<GenericPresenter> createPresenterProvider() {
        return new PresenterProvider<GenericPresenter>() {
            @Override
            public GenericPresenter getPresenter() {
                // Each call hands a fresh GenericPresenter to the component to be filled.
                return PassengerApplication.getAppComponent().injectGenericPresenter(new GenericPresenter());
            }
        };
    }
}
