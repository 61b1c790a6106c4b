/*
 * Opens a payment gateway page in a WebView inside this activity. The activity creates its WebView
 * in onCreate and then asks the presenter to start the charge in onPostCreate. The presenter
 * answers through openGateway with the page url, or through showPaymentError. The presenter is
 * stored by bindPresenter in the first onStart, which is why the charge is started in onPostCreate
 * and not in onCreate.
 */
package com.cydarel.ajancy.commons.presentation.view.gateway_payment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.base.credit.CreditChargePresenter;
import com.cydarel.ajancy.commons.presentation.view.BaseActivity;

/**
 * Charges the amount in the "credit" extra (a long) through the payment gateway page of the API
 * server, shown in a WebView. The page itself decides whether the payment went through; the user
 * leaves with back, and the caller refreshes the balance.
 */
public class GatewayActivity extends BaseActivity<CreditChargePresenter, GatewayPaymentView>
        implements GatewayPaymentView {

    /**
     * Separate from the base class's private field; it is only set by bindPresenter, so it is null
     * during onCreate.
     */
    private CreditChargePresenter presenter;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // JavaScript is turned on for the gateway page.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links of the gateway page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
    }

    /**
     * Runs after onStart, when the presenter already has this view, and once per creation.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A missing extra charges 0; the amount is passed on unchecked.
        presenter.chargeCredit(getIntent().getLongExtra("credit", 0));
    }

    @Override
    public void openGateway(String url) {
        // Runs on the presenter's callback; it needs the WebView made in onCreate.
        webView.loadUrl(url);
    }

    /**
     * An empty message shows the generic server-error text.
     */
    @Override
    public void showPaymentError() {
        showError("");
    }

    @Override
    protected String getScreenName() {
        return "Gateway";
    }

    @Override
    protected PresenterProvider<CreditChargePresenter> createPresenterProvider() {
        return new PresenterProvider<CreditChargePresenter>() {
            @Override
            public CreditChargePresenter getPresenter() {
                // Each call builds a new presenter and passes it through the application component
                // before returning it.
                return BaseApplication.getComponent().inject(new CreditChargePresenter());
            }
        };
    }

    @Override
    protected void bindPresenter(CreditChargePresenter presenter) {
        this.presenter = presenter;
    }
}
