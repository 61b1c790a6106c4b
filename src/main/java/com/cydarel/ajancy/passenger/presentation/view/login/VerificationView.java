/*
 * Calls LoginPresenter makes on the code screen: reading the number and code, updating the
 * countdown text, and switching between the get-code and confirm states.
 */
package com.cydarel.ajancy.passenger.presentation.view.login;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface VerificationView extends BaseView {
    String getVerificationCode();
    void showTimer();
    void updateTimer(Integer remainingTime);
    void hideTimer();
    String getPhoneNumber();
    void showConfirmButton();
    void showResendButton();
}
