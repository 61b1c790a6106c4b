/*
 * Contract through which the settings presenter reports a finished save and pushes the passenger's
 * stored contact preferences into the screen.
 */
package com.cydarel.ajancy.passenger.presentation.view.setting;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

public interface SettingView extends BaseView {
    void onUserSettingsSaved();
    void showPassenger(Passenger oPassenger);
}
