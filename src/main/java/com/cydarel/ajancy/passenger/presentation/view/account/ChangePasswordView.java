/*
 * Contract the change-password presenter uses to read the typed password and code and to update
 * the countdown, the code button, the mobile number text and the success message.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface ChangePasswordView extends BaseView {

    void showTimer(Integer seconds);

    void showMobileNumber(String mobileNumber);

    void enableCodeButton();

    void disableCodeButton();

    String getPassword();

    String getCode();

    void showSuccess();

    void showTimerStarted();

    void showTimerEnded();

}
