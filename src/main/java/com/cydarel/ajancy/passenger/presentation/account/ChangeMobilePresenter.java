/*
 * Drives the change-mobile screen: onStart loads the current passenger from the data repository
 * and keeps it, and submitNewMobile then passes that passenger's mobile number to a
 * PasswordChangeTokenRequest through setEmail. The api and dataStore setters must run before
 * onStart or submitNewMobile, since both use cases are built from them. On completion the flow
 * moves on to the change-password screen through the navigator held in subscriptions; on error the
 * failure is shown on the view. Only one request runs at a time, tracked by changeMobileUseCase
 * being non-null.
 */
package com.cydarel.ajancy.passenger.presentation.account;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.PasswordChangeTokenRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;
import com.cydarel.ajancy.passenger.presentation.view.account.PasswordFormView;

public class ChangeMobilePresenter extends BasePresenter<PasswordFormView> {

    private AberApi api;
    private GetPassenger loadPassengerUseCase;
    private PasswordChangeTokenRequest changeMobileUseCase;
    private Passenger passenger;
    private DataRepository dataStore;

    public ChangeMobilePresenter() {
        // subscriptions becomes a delegating navigator so that openChangePassword below has
        // something to forward to; while it has no delegate, that call does nothing.
        this.subscriptions = new NavigatorPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadPassengerUseCase = new GetPassenger(dataStore);
        loadPassengerUseCase.observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase useCase, Passenger passenger) {
                onPassengerLoaded(useCase, passenger);
            }

            @Override
            public void onCompleted(UseCase useCase) {

            }

            @Override
            public void onError(UseCase useCase, Throwable throwable) {
                ErrorHandler.showError(throwable, view);
            }

            public void onPassengerLoaded(UseCase useCase, Passenger passenger) {
                ChangeMobilePresenter.this.passenger = passenger;
            }

        });
    }

    public void submitNewMobile(){
        view.getPassword();

        // Nothing happens while a request is running or before the passenger has loaded, so
        // repeated taps send one request and an early tap is dropped.
        if(changeMobileUseCase == null && passenger != null){
            changeMobileUseCase = new PasswordChangeTokenRequest(api);
            changeMobileUseCase
                    .setEmail(passenger.getMobile())
                    .observe(new UseCaseCallback<Void>() {
                        @Override
                        public void onNext(UseCase useCase, Void aVoid) {
                            onResult(useCase, aVoid);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            view.getCode();
                            // The field is cleared on both completion and error, which lets a
                            // later submit start a fresh request.
                            changeMobileUseCase = null;
                            subscriptions.openChangePassword();
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable) {
                            view.getCode();
                            changeMobileUseCase = null;
                            ErrorHandler.showError(throwable, view);
                        }

                        public void onResult(UseCase useCase, Void aVoid) {
                            //see onCompleted()
                        }
                    });
        }
    }

    public void setApi(AberApi api) {
        this.api = api;
    }

    public void setDataStore(DataRepository dataStore) {
        this.dataStore = dataStore;
    }

}
