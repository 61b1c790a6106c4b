/*
 * Contract for a passenger profile screen: it shows a photo or default avatar, passenger data,
 * progress and a logout dialog, hands back the edited form values and can close itself.
 */
package com.cydarel.ajancy.passenger.presentation.view.profile;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;

import java.util.Date;

public interface ProfileView extends BaseView {

    void showProfileImage(Bitmap image);

    void showDefaultAvatar();

    void showPassenger(Passenger passenger);

    void finish();

    String getFirstName();

    String getLastName();

    String getPhoneNumber();

    String getEmail();

    String getAddress();

    Date getBirthDate();

    void showProgress();

    void hideProgress();

    void showLogoutDialog();
}
