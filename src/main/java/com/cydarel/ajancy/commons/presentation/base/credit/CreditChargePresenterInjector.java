/*
 * Injects dependencies into a CreditChargePresenter by calling its setters with values from three
 * providers: logger, API and repository. create is a static factory that does the same as the
 * constructor. Each injectMembers call asks every provider again, so whether the presenters share
 * instances depends on the providers.
 */
package com.cydarel.ajancy.commons.presentation.base.credit;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.util.AberLogger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreditChargePresenterInjector implements MembersInjector<CreditChargePresenter> {
    private final Provider<AberLogger> loggerProvider;
    private final Provider<AberApi> apiProvider;
    private final Provider<DataRepository> repositoryProvider;

    public CreditChargePresenterInjector(Provider<AberLogger> loggerProvider,
            Provider<AberApi> apiProvider,
            Provider<DataRepository> repositoryProvider) {
        // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
        // accepted here and fails later, in injectMembers.
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<CreditChargePresenter> create(Provider<AberLogger> loggerProvider,
            Provider<AberApi> apiProvider,
            Provider<DataRepository> repositoryProvider) {
        return new CreditChargePresenterInjector(loggerProvider, apiProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(CreditChargePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each setter only stores its value, so the order of these calls has no effect.
        instance.setLogger(loggerProvider.get());
        instance.setApi(apiProvider.get());
        instance.setRepository(repositoryProvider.get());
    }
}
