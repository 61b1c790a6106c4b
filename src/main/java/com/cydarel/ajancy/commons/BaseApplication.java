/*
 * Base Application that builds the dependency component, applies the stored locale as both the
 * default Locale and the resource configuration, then registers itself on the default EventBus. An
 * unauthorized-error event clears auth storage and sync state, then hands off to the subclass's
 * onSessionExpired. The static component and appContext are assigned only in onCreate, so
 * getComponent returns null until that has run.
 */
package com.cydarel.ajancy.commons;

import android.content.Context;
import android.content.res.Configuration;

import com.cydarel.ajancy.commons.event.InternalServerErrorEvent;
import com.cydarel.ajancy.commons.event.UnauthorizedErrorEvent;
import com.cydarel.ajancy.commons.presentation.di.component.ApplicationComponent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseApplication extends android.support.multidex.MultiDexApplication {

    public static Context appContext;
    private static ApplicationComponent component;
    protected Configuration configuration;
    private Locale locale;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before updateLocale, which reads the locale through
        // component.appSettings().
        BaseApplication.component = createComponent();
        updateLocale();
        EventBus.getDefault().register(this);
        appContext = getApplicationContext();
    }

    private void updateLocale() {

        locale = new Locale(component.appSettings().getLocale());
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        configuration = config;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorizedErrorEvent(UnauthorizedErrorEvent event) {
        // This runs on the main thread. Auth and sync state are cleared before onSessionExpired,
        // so the subclass already sees a signed-out state.
        component.authStorage().clear();
        component.appSettings().clearSyncState();
        onSessionExpired();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternalServerErrorEvent(InternalServerErrorEvent event) {
    }


    protected abstract void onSessionExpired();

    protected abstract ApplicationComponent createComponent();

    public static ApplicationComponent getComponent() {
        return component;
    }

}
