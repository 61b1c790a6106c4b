/*
 * View contract over BaseView with two methods that return nothing, getPassword and getCode.
 */
package com.cydarel.ajancy.passenger.presentation.view.account;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface PasswordFormView extends BaseView {

    void getPassword();

    void getCode();

}
