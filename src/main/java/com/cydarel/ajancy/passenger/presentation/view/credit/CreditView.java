/*
 * Lets the credit presenter display a balance string and raise the network error dialog.
 */
package com.cydarel.ajancy.passenger.presentation.view.credit;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface CreditView extends BaseView {

    void setBalance(String balance);

    void showNetworkErrorDialog();
}
