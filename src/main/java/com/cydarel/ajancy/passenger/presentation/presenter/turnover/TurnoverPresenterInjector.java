/*
 * Fills the setter-injected dependencies of an already constructed turnover presenter from two
 * providers. The repository provider feeds setRepository and the auth storage provider feeds
 * setDataSource. Callers get an instance through create or the constructor, then call
 * injectMembers once per presenter. Each call asks both providers for a value afresh.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.turnover;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.session.AuthStorage;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TurnoverPresenterInjector implements MembersInjector<TurnoverPresenter> {
    private final Provider<DataRepository> dataProvider;
    private final Provider<AuthStorage> helperProvider;

    public TurnoverPresenterInjector(Provider<DataRepository> dataProvider, Provider<AuthStorage> helperProvider) {
        // These checks run only when the JVM has assertions enabled; without them a null provider
        // is stored as given.
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<TurnoverPresenter> create(Provider<DataRepository> dataProvider, Provider<AuthStorage> helperProvider) {
        return new TurnoverPresenterInjector(dataProvider, helperProvider);
    }

    @Override
    public void injectMembers(TurnoverPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.setRepository(dataProvider.get());
            instance.setDataSource(helperProvider.get());
        }
    }
}
