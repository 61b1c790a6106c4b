/*
 * Implements dagger's MembersInjector to give a ReceiptPresenter a logger and the data repository
 * through its setters. create builds the injector from two Providers, and each injectMembers call
 * pulls a value from both in that order.
 */
package com.cydarel.ajancy.passenger.presentation.receipt;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.util.AberLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReceiptPresenterFactory implements MembersInjector<ReceiptPresenter> {
    private final Provider<AberLogger> loggerProvider;
    private final Provider<DataRepository> dataRepositoryProvider;

    public ReceiptPresenterFactory(Provider<AberLogger> loggerProvider, Provider<DataRepository> dataRepositoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later at
        // get().
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert dataRepositoryProvider != null;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static MembersInjector<ReceiptPresenter> create(Provider<AberLogger> loggerProvider, Provider<DataRepository> dataRepositoryProvider) {
        return new ReceiptPresenterFactory(loggerProvider, dataRepositoryProvider);
    }

    @Override
    public void injectMembers(ReceiptPresenter instance) {
        // A null target is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setLogger(loggerProvider.get());
        instance.setDataRepository(dataRepositoryProvider.get());
    }
}
