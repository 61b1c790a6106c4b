/*
 * Dagger Factory that builds a new AppPreferences around whatever SharedPreferences the provider
 * returns. get and createPreferences share this path, and the static create is the entry point.
 */
package com.cydarel.ajancy.commons.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
    private final Provider<SharedPreferences> preferencesProvider;

    public AppPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
        // The assert is checked only when Java assertions are enabled.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }


    @Override
    public AppPreferences get() {
        // Each call builds a new instance; nothing is cached.
        return createPreferences();
    }

    public AppPreferences createPreferences() {
        return new AppPreferences(preferencesProvider.get());
    }

    public static Factory<AppPreferences> create(Provider<SharedPreferences> preferencesProvider) {
        return new AppPreferencesFactory(preferencesProvider);
    }
}
