/*
 * Hands out one value from injected app preferences through getToken.
 */
package com.cydarel.ajancy.passenger.presentation.session;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;

public class SessionPresenter extends BasePresenter<BaseView> {

    private AppPreferences settings;

    public SessionPresenter() {

    }

    public void setSettings(AppPreferences settings) {
        this.settings = settings;
    }

    /**
     * Returns the support phone entry of the injected settings under the name getToken; settings
     * must be injected first, or this throws NullPointerException.
     */
    public String getToken() {
        return settings.getSupportPhone();
    }

}
