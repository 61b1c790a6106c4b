/*
 * One method per destination, so presenters can ask for a screen change without holding activities
 * or intents; because it extends Lifecycle, an implementation can also be driven by the same
 * lifecycle calls as other presentation objects.
 */
package com.cydarel.ajancy.passenger.presentation.navigation;

import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;

/**
 * Screen changes a presenter or view may ask for. NavigatorImpl starts the activities;
 * NavigatorPresenter forwards to whichever Navigator is set as its delegate.
 */
public interface Navigator extends Lifecycle {

    void openLogin();

    void openTurnover();

    void openStartup();

    void clearContext();

    void openRegister();

    void openFavorites();

    void openAbout();

    void openAppHelpFromApp(boolean showFeaturedSearch);

    void openChangePassword();

    void openChangeMobile();

    void openInvite();

    void openFavoritesForResult(int requestCode);

    void openMessages();

    void openProfile();

    void openInternetMessages();

    void openPendingTrips();

    void openSettings();
}
