/*
 * Checks the phone number typed into a MobileNumberView and either lets the view proceed or asks
 * it to show an invalid-number message.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.login;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.passenger.presentation.view.login.MobileNumberView;

/**
 * @see com.cydarel.ajancy.commons.presentation.base.Presenter
 */
public class PhoneNumberPresenter implements Presenter<MobileNumberView> {

    private MobileNumberView view;

    @Override
    public void onStart() {
    }

    @Override
    public void attachView(MobileNumberView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {
    }

    public void submitPhone() {
        // Needs an attached view; after detachView the view is null and this call would throw.
        if (isValidPhone(view.getPhoneNumber())) {
            view.proceed();
        } else {
            view.showInvalidNumber();
        }
    }

    private boolean isValidPhone(String phone) {
        // The whole string must be 09 followed by exactly nine digits, eleven in total, so a
        // ten-digit number, a leading + or any space fails.
        return phone.matches("^09[0-9]{9}$");
    }
}
