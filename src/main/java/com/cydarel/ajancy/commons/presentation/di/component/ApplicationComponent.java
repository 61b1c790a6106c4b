/*
 * Declares access to the AuthStorage and AppPreferences instances, plus an inject method that
 * accepts and returns a CreditChargePresenter.
 */
package com.cydarel.ajancy.commons.presentation.di.component;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.presentation.base.credit.CreditChargePresenter;
import com.cydarel.ajancy.commons.session.AuthStorage;

public interface ApplicationComponent {
    AuthStorage authStorage();
    AppPreferences appSettings();

    CreditChargePresenter inject(CreditChargePresenter creditPresenter);
}
