/*
 * Presenter for the credit screen that fetches the account balance through a CreditRequest built
 * on the API and writes it to the attached view as text. Attaching a view or calling
 * refreshBalance starts a fetch. onStop cancels the fetch held in balanceRequest, and the request
 * callbacks clear that field when the fetch ends or fails. Navigation and lifecycle events go to a
 * NavigatorPresenter, which detachView destroys. setApi must run before attachView, because the
 * request is built from the api field.
 */
package com.cydarel.ajancy.passenger.presentation.credit;

import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.CreditRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.presentation.base.BasePresenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.presentation.view.common.DelegatingProgressView;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;
import com.cydarel.ajancy.passenger.presentation.view.credit.CreditView;

public class CreditPresenter extends BasePresenter<CreditView>
{
    private CreditView view;
    private CreditRequest balanceRequest;
    private AuthStorage settings;
    private DataRepository repository;
    private AberApi api;
    private Long pendingBalance;
    private AppPreferences strings;

    /**
     * Takes the navigator or lifecycle as its delegate and is returned by getLifecycle, so both
     * setters and the base class share this one object.
     */
    private NavigatorPresenter subscriptions = new NavigatorPresenter();

    public CreditPresenter()
    {
        this.viewEvents = new DelegatingProgressView();
    }

    public void setSettings(AuthStorage settings)
    {
        this.settings = settings;
    }

    public void setRepository(DataRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public void onStart()
    {
    }

    /**
     * Each call replaces balanceRequest with a new request. The callbacks below reset it to null
     * on completion or error, so cancelBalanceRequest skips a finished request.
     */
    private void observeBalance()
    {
        balanceRequest = new CreditRequest(api);
        balanceRequest.observe(new UseCaseCallback<Long>()
        {

            @Override
            public void onNext(UseCase useCase, Long balance)
            {
                handleBalance(useCase, balance);
            }

            @Override
            public void onCompleted(UseCase useCase)
            {
                balanceRequest = null;
            }

            @Override
            public void onError(UseCase useCase, Throwable e)
            {
                balanceRequest = null;
                // ErrorHandler receives the view field as it is when the error arrives, which is
                // null after detachView.
                ErrorHandler.showError(e, view);
            }

            public void handleBalance(UseCase<Long> useCase, Long balance)
            {
                // String.valueOf turns a balance of 1500 into "1500", and a null balance would
                // become "null".
                if (view != null)
                {
                    view.setBalance(String.valueOf(balance));
                }
                else
                {
                    // no view attached yet, keep the value
                    pendingBalance = balance;
                }
            }
        });
    }

    @Override
    public void attachView(CreditView view)
    {
        this.view = view;

        observeBalance();
    }

    @Override
    public void detachView()
    {
        view = null;

        subscriptions.destroy();
    }

    @Override
    public void onStop()
    {
        cancelBalanceRequest();
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle)
    {
        this.subscriptions.setDelegate((Navigator) lifecycle);
    }

    public void setNavigator(Navigator navigator)
    {
        this.subscriptions.setDelegate(navigator);
    }

    public void refreshBalance()
    {
        observeBalance();
    }

    public void onResume()
    {

    }

    private void cancelBalanceRequest()
    {
        if (balanceRequest != null) balanceRequest.cancel();
    }

    public void setStrings(AppPreferences strings)
    {
        this.strings = strings;
    }

    @Override
    protected Lifecycle getLifecycle()
    {
        return subscriptions;
    }

    public void setApi(AberApi api)
    {
        this.api = api;
    }
}
