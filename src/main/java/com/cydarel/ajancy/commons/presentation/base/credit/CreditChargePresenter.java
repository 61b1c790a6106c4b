/*
 * Opens a payment gateway for a credit charge. chargeCredit loads the current user through a
 * GetUser use case, and on each result asks the attached view to open a URL built from the REST
 * base URL, the user's mobile and the amount. On error it hides loading and shows a payment error.
 * The view is kept in this class's own field, which attachView sets and detachView clears, so
 * results that arrive after detach are dropped. The start and stop hooks and setLifecycle are
 * empty, and getLifecycle returns null.
 */
package com.cydarel.ajancy.commons.presentation.base.credit;

import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetUser;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.presentation.base.BasePresenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.presentation.view.gateway_payment.GatewayPaymentView;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.RestConfiguration;

public class CreditChargePresenter extends BasePresenter<GatewayPaymentView> {

    private GatewayPaymentView view;
    private DataRepository repository;
    private AberApi api;
    private GetUser chargeUseCase;

    @Override
    public void onStart() {

    }

    @Override
    protected Lifecycle getLifecycle() {
        return null;
    }

    @Override
    public void attachView(GatewayPaymentView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onStop() {}

    /**
     * Each call builds a new use case from the repository, so setRepository must have run first.
     * The field is overwritten without anything being called on the previous use case.
     */
    public void chargeCredit(final long amount) {
        chargeUseCase = new GetUser(repository);
        chargeUseCase.observe(new UseCaseCallback() {
            @Override
            public void onNext(UseCase useCase, Object data) {
                // The data is cast to User, so any other type throws ClassCastException here.
                User user = (User) data;
                RestConfiguration configuration = new RestConfiguration();
                // Example: with amount 5000 the URL ends in
                // "credit/charge?mobile=<mobile>&price=5000". The view may have been detached
                // before the result arrives.
                if(view != null) {
                    view.openGateway(configuration.baseUrl() + "credit/charge?mobile=" + user.getMobile() + "&price=" + amount);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
                // Cleared on completion and on error so a finished use case is not kept in the
                // field.
                chargeUseCase = null;
            }

            @Override
            public void onError(UseCase useCase, Throwable error) {
                chargeUseCase = null;
                if(view != null) {
                    view.hideLoading();
                    view.showPaymentError();
                }
            }
        });
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {

    }

    public void setApi(AberApi api) {
        this.api = api;
    }

    public void setRepository(DataRepository repository) {
        this.repository = repository;
    }
}
