/*
 * Contract the phone-number presenter uses to read input and report the outcome.
 */
package com.cydarel.ajancy.passenger.presentation.view.login;

public interface MobileNumberView {
    void proceed();
    String getPhoneNumber();
    void showInvalidNumber();
}
