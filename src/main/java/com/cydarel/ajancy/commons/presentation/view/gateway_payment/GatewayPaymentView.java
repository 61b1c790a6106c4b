/*
 * Contract the charge presenter talks to: either a gateway url to open or a failure to report.
 */
package com.cydarel.ajancy.commons.presentation.view.gateway_payment;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

/**
 * View of CreditChargePresenter: shows the payment gateway page for a credit charge.
 */
public interface GatewayPaymentView extends BaseView {

    void openGateway(String url);

    void showPaymentError();
}
