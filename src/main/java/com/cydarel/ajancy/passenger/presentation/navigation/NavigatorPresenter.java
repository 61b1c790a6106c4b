/*
 * Forwards navigation calls to a Navigator delegate held by DelegatingLifecycle, and turns each
 * call into a no-op while no delegate is present. Presenters can therefore call it after their
 * screen is gone without a null check of their own. clearContext is not forwarded; it nulls the
 * delegate, so every later call does nothing until a delegate is set again. logout adds a step of
 * its own before it opens login.
 */
package com.cydarel.ajancy.passenger.presentation.navigation;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.presentation.lifecycle.DelegatingLifecycle;

public class NavigatorPresenter extends DelegatingLifecycle<Navigator> implements Navigator {

    @Override
    public void openLogin() {
        if (delegate != null) {
            delegate.openLogin();
        }
    }

    @Override
    public void openStartup() {
        if (delegate != null) {
            delegate.openStartup();
        }
    }

    @Override
    public void clearContext() {
        // The delegate's own clearContext is not called, so the delegate keeps its context; only
        // this wrapper lets go of it.
        delegate = null;
    }

    @Override
    public void openRegister() {
        if (delegate != null) {
            delegate.openRegister();
        }
    }

    @Override
    public void openSettings() {
        if (delegate != null) {
            delegate.openSettings();
        }
    }

    @Override
    public void openPendingTrips() {
        if (delegate != null) {
            delegate.openPendingTrips();
        }
    }

    @Override
    public void openFavorites() {
        if (delegate != null) {
            delegate.openFavorites();
        }
    }

    @Override
    public void openAbout() {
        if (delegate != null) {
            delegate.openAbout();
        }
    }

    @Override
    public void openAppHelpFromApp(boolean showFeaturedSearch) {
        if (delegate != null) {
            delegate.openAppHelpFromApp(showFeaturedSearch);
        }
    }

    @Override
    public void openChangePassword() {
        if (delegate != null) {
            delegate.openChangePassword();
        }
    }

    @Override
    public void openChangeMobile() {
        if (delegate != null) {
            delegate.openChangeMobile();
        }
    }

    @Override
    public void openInvite() {
        if (delegate != null) {
            delegate.openInvite();
        }
    }

    @Override
    public void openFavoritesForResult(int i) {
        if (delegate != null) {
            delegate.openFavoritesForResult(i);
        }
    }

    @Override
    public void openMessages() {
        if (delegate != null) {
            delegate.openMessages();
        }
    }

    @Override
    public void openProfile() {
        if (delegate != null) {
            delegate.openProfile();
        }
    }

    @Override
    public void openInternetMessages() {
        if (delegate != null) {
            delegate.openInternetMessages();
        }
    }

    @Override
    public void openTurnover() {
        if (delegate != null) {
            delegate.openTurnover();
        }
    }

    /**
     * Drops the stored session, then opens the login screen.
     */
    public void logout() {
        // Stored auth is cleared before navigating, and also when there is no delegate, so the
        // session ends even if no login screen opens.
        BaseApplication.getComponent().authStorage().clear();
        openLogin();
    }
}
