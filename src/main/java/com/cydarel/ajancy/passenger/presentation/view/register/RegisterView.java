/*
 * RegisterActivity implements this contract: read access to the form's text plus progress and
 * login-screen callbacks.
 */
package com.cydarel.ajancy.passenger.presentation.view.register;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface RegisterView extends BaseView {
    String getFirstName();
    String getLastName();
    String getPassword();
    String getPromo();
    void showProgress();
    void hideProgress();
    void closeLoginScreen();
    String getEmail();
}
