/*
 * Sets up the passenger app process. It builds the presentation dependency component, lets the
 * base application start, resets stored settings when their version is below 9, and installs a
 * process-wide crash handler. The same static component goes to the base class through
 * createComponent and to the rest of the app through getAppComponent. When the session expires, it
 * stops the MQTT service and clears the package's data. When the configuration changes, it forces
 * the UI locale to Persian or English from the stored setting.
 */
package com.cydarel.ajancy.passenger;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.presentation.di.component.ApplicationComponent;
import com.cydarel.ajancy.commons.presentation.di.module.AppModule;
import com.cydarel.ajancy.passenger.presentation.injection.PresentationComponent;
import com.cydarel.ajancy.passenger.presentation.injection.PresentationComponentImpl;
import com.cydarel.ajancy.passenger.push.AppExceptionHandler;
import com.cydarel.ajancy.passenger.service.mqtt.PahoMqttClient;

import java.util.Locale;

public class PassengerApplication extends BaseApplication {

    /**
     * Static so getAppComponent works without an instance; it stays null until onCreate assigns
     * it.
     */
    private static PresentationComponent appComponent;

    @Override
    public void onCreate() {

        // Built before super.onCreate() so that createComponent, which just returns this field,
        // does not hand back null while the base class starts.
        appComponent = PresentationComponentImpl.newInstance().
                commonsModule(new AppModule(this)).
                build();
        super.onCreate();
        ensureDefaultSettings();
        // The check keeps an AppExceptionHandler that is already installed instead of replacing it
        // with a second one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof AppExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new AppExceptionHandler());
        }
    }

    @Override
    protected void onSessionExpired() {
        // The MQTT service is stopped before the package's data is wiped; an exception from exec
        // is only printed, and the method then returns normally.
        appContext.stopService(new Intent(appContext, PahoMqttClient.class));
        try {
            Log.e("AppDebug", "clearAppData ");
            Runtime.getRuntime().exec("pm clear " + getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureDefaultSettings() {
        // Example: a stored version of 8 clears the defaults-applied flag and records 9; a stored
        // 9 or higher changes nothing, so the reset happens only until the version reaches 9.
        if (9L > BaseApplication.getComponent().appSettings().getDbVersion()) {
            BaseApplication.getComponent().appSettings().setDefaultsApplied(false);
            BaseApplication.getComponent().appSettings().setDbVersion(9);
        }
    }

    @Override
    protected ApplicationComponent createComponent() {
        return appComponent;
    }

    public static PresentationComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A stored locale such as "fa_IR" contains "fa" and selects Persian; any other value, for
        // example "de", falls back to English.
        if (appComponent.appSettings().getLocale().contains("fa")) {
            Locale locale = new Locale("fa");
            Locale.setDefault(locale);
            configuration.setLocale(locale);
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            configuration.setLocale(locale);
        }
        // Reapplies the chosen locale to the base resources after super has handled the incoming
        // system configuration.
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
