/*
 * Implements dagger's MembersInjector to fill a NotificationPresenter's three dependencies through
 * its setters. create builds the injector from three Providers. Each injectMembers call asks every
 * provider for a value, so whether presenters share instances depends on how each Provider is
 * scoped.
 */
package com.cydarel.ajancy.passenger.presentation.notification;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationPresenterFactory implements MembersInjector<NotificationPresenter> {
    private final Provider<AppPreferences> apiClientProvider;
    private final Provider<AuthStorage> preferenceStoreProvider;
    private final Provider<DataRepository> dataRepositoryProvider;

    public NotificationPresenterFactory(Provider<AppPreferences> apiClientProvider, Provider<AuthStorage> preferenceStoreProvider, Provider<DataRepository> dataRepositoryProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is
        // accepted here and fails later at get() inside injectMembers.
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MembersInjector<NotificationPresenter> create(Provider<AppPreferences> apiClientProvider, Provider<AuthStorage> preferenceStoreProvider, Provider<DataRepository> dataRepositoryProvider) {
        return new NotificationPresenterFactory(apiClientProvider, preferenceStoreProvider, dataRepositoryProvider);
    }

    @Override
    public void injectMembers(NotificationPresenter instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs once per injection, in this order.
        instance.setApiClient(apiClientProvider.get());
        instance.setPreferenceStore(preferenceStoreProvider.get());
        instance.setDataRepository(dataRepositoryProvider.get());
    }
}
