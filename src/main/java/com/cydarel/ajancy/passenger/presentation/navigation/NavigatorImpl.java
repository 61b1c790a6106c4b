/*
 * Opens each app screen by starting an Android activity from a stored context. When that context
 * is an Activity, some moves also finish it, or start the target for a result so the caller gets
 * an answer back; with any other context those moves fall back to a plain start or do nothing. The
 * context is set only by the one-argument constructor and dropped by clearContext, and every open
 * method dereferences it, so none may run after clearContext or on an instance built with the
 * no-argument constructor. Settings read once at construction decide where startup leads.
 */
package com.cydarel.ajancy.passenger.presentation.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.presentation.view.about.AboutActivity;
import com.cydarel.ajancy.passenger.presentation.view.account.ChangeMobileActivity;
import com.cydarel.ajancy.passenger.presentation.view.account.ChangePasswordActivity;
import com.cydarel.ajancy.passenger.presentation.view.favorites.FavoritesActivity;
import com.cydarel.ajancy.passenger.presentation.view.help.AppHelper;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeActivity;
import com.cydarel.ajancy.passenger.presentation.view.internet_message.InternetMessageActivity;
import com.cydarel.ajancy.passenger.presentation.view.invite.InviteActivity;
import com.cydarel.ajancy.passenger.presentation.view.login.LoginActivity;
import com.cydarel.ajancy.passenger.presentation.view.message.MessageActivity;
import com.cydarel.ajancy.passenger.presentation.view.profile.ProfileActivity;
import com.cydarel.ajancy.passenger.presentation.view.register.RegisterActivity;
import com.cydarel.ajancy.passenger.presentation.view.reserve.PendingOrAcceptedReservedTripsActivity;
import com.cydarel.ajancy.passenger.presentation.view.setting.SettingActivity;
import com.cydarel.ajancy.passenger.presentation.view.turnover.TurnoverActivity;

public class NavigatorImpl implements Navigator {

    private Context context;
    /**
     * This is read from the application component while the object is built, so that component
     * must exist before any navigator is constructed.
     */
    private AppPreferences settings = PassengerApplication.getComponent().appSettings();

    public NavigatorImpl() {

    }

    public NavigatorImpl(Context context) {
        this();
        this.context = context;
    }

    @Override
    public void openLogin() {
        // The login screen starts a cleared task, so screens under the caller (Home under the
        // profile) go too.
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Only an Activity can be finished; from any other context the login screen is started and
        // nothing else happens.
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    @Override
    public void openTurnover() {
        context.startActivity(new Intent(context, TurnoverActivity.class));
    }

    /**
     * Starts home on top of the caller without finishing it; openStartup relies on this and
     * finishes the caller itself.
     */
    public void openHome() {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Chooses the help screen or home from the help-seen flag, then finishes the calling
     * Activity.
     */
    @Override
    public void openStartup() {

        // The help screen opens until it has been seen, and home after that.
        if (!settings.isHelpSeen()) {
            openAppHelp();
        } else {
            openHome();
        }
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    @Override
    public void clearContext() {
        // After this every open method throws NullPointerException, since each one calls on
        // context without a check.
        context = null;
    }

    @Override
    public void openRegister() {
        context.startActivity(new Intent(context, RegisterActivity.class));
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity) context;

        }
    }

    @Override
    public void openFavorites() {
        context.startActivity(new Intent(context, FavoritesActivity.class));
    }

    @Override
    public void openAbout() {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * Opens help without the ThroughApp extra that openAppHelpFromApp adds.
     */
    public void openAppHelp(){
        context.startActivity(new Intent(context, AppHelper.class));
    }

    @Override
    public void openAppHelpFromApp(boolean showFeaturedSearch){
        Intent intent = new Intent(context, AppHelper.class);
        // The flag travels under the key ThroughApp, so the help screen must read that exact key
        // to see it.
        intent.putExtra("ThroughApp", showFeaturedSearch);
        context.startActivity(intent);
    }

    @Override
    public void openChangePassword() {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @Override
    public void openChangeMobile() {
        context.startActivity(new Intent(context, ChangeMobileActivity.class));
    }

    @Override
    public void openInvite() {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    @Override
    public void openFavoritesForResult(int requestCode) {
        // A result needs an Activity to receive it; from any other context this call starts
        // nothing at all.
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity) context;
            // The result comes back to this activity's onActivityResult with the caller's request
            // code, so openFavoritesForResult(5) returns with code 5.
            activity.startActivityForResult(new Intent(context, FavoritesActivity.class), requestCode);
        }
    }

    @Override
    public void openMessages() {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public void openProfile() {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    public void openInternetMessages() {
        context.startActivity(new Intent(context, InternetMessageActivity.class));
    }

    @Override
    public void openPendingTrips() {
        context.startActivity(new Intent(context, PendingOrAcceptedReservedTripsActivity.class));
    }

    @Override
    public void openSettings() {
        // From an Activity, settings open for a result under request code 1028, which the caller
        // must match in onActivityResult; from any other context settings open without a result.
        if (Activity.class.isAssignableFrom(context.getClass())) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(new Intent(context, SettingActivity.class), 1028);
        } else {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }

    /**
     * Nothing to start, stop or release: the context is dropped only by clearContext().
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }
}
