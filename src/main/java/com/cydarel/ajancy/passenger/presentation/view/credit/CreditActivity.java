/*
 * Shows a credit balance on screen and passes user actions to a CreditPresenter. onCreate sets the
 * layout, binds the balance and amount views, and builds the navigator. The presenter supplied
 * through bindPresenter is stored and given that navigator. The presenter later pushes text
 * through setBalance and can request showNetworkErrorDialog, whose buttons call back into the
 * stored presenter, so bindPresenter must have run before either button is tapped.
 */
package com.cydarel.ajancy.passenger.presentation.view.credit;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.BaseActivity;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorImpl;
import com.cydarel.ajancy.passenger.presentation.credit.CreditPresenter;

public class CreditActivity extends BaseActivity<CreditPresenter, CreditView> implements CreditView {
    private NavigatorImpl navigator;
    private CreditPresenter presenter;
    private MaterialDialog networkErrorDialog;

    @Bind(R.id.txt_balance)
    TextView txtBalance;
    @Bind(R.id.edit_add_credit)
    EditText editAddCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up txt_balance
        // and edit_add_credit in it.
        setContentView(R.layout.activity_credit);

        ButterKnife.bind(this);
        // The presenter gets this navigator in bindPresenter, so it has to exist by then.
        navigator = new NavigatorImpl(this);
    }

    @Override
    protected String getScreenName() {
        return "Credit";
    }


    @Override
    protected PresenterProvider<CreditPresenter> createPresenterProvider() {
        return new PresenterProvider<CreditPresenter>() {
            @Override
            public CreditPresenter getPresenter() {
                return createPresenter();
            }

            // getPresenter reaches this on every call, so each call builds and injects a new
            // CreditPresenter rather than returning a cached one.
            public CreditPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectCreditPresenter(new CreditPresenter());
            }
        };
    }

    @Override
    protected void bindPresenter(CreditPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setNavigator(navigator);
    }

    @Override
    public void showNetworkErrorDialog() {
        // The dialog is built once and reused, so repeated network errors show the same instance;
        // canceledOnTouchOutside(false) keeps an outside tap from dismissing it.
        if (networkErrorDialog == null) {
            networkErrorDialog = new MaterialDialog.Builder(this)
                    .title(R.string.title_dialog_network_problem)
                    .content(R.string.message_network_problem)
                    .positiveText(R.string.txt_dialog_retry)
                    .negativeText(R.string.txt_dialog_negative)
                    .canceledOnTouchOutside(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The negative button hands control back to presenter.onResume, while
                            // the positive button calls refreshBalance instead.
                            presenter.onResume();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            presenter.refreshBalance();
                        }
                    }).build();
        }
        networkErrorDialog.show();

    }

    @Override
    public void setBalance(String balance) {
        // The null check lets the presenter call this while the views are unbound without
        // crashing.
        if (txtBalance != null)
            txtBalance.setText(balance);
    }
}
