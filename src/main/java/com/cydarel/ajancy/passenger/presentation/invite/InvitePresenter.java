/*
 * Loads the current passenger when started and shows that passenger's person code as the invite
 * code on whatever view is attached. onStart builds a GetPassenger use case over the injected
 * repository and observes it, the loaded model is kept in passenger, and onStop cancels the use
 * case. Views come and go through attachView and detachView, and detaching also clears the
 * navigator's context.
 */
package com.cydarel.ajancy.passenger.presentation.invite;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;
import com.cydarel.ajancy.passenger.presentation.view.invite.InviteView;

public class InvitePresenter extends BasePresenter<InviteView> {

    private DataRepository repository;
    protected Passenger passenger;
    private GetPassenger passengerUseCase;
    private NavigatorPresenter stateMachine;


    public InvitePresenter() {
        // The NavigatorPresenter is made here, not injected, and its context is cleared on every
        // detachView.
        stateMachine = new NavigatorPresenter();
    }


    private InviteView view;


    public void setRepository(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onStart() {
        // setRepository must run before onStart; each start replaces the use case, so onStop
        // cancels only the latest one.
        passengerUseCase = new GetPassenger(repository);

        passengerUseCase.observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase useCase, Passenger model) {
                // onNext only forwards to onPassengerLoaded, which stores the model even when no
                // view is attached.
                onPassengerLoaded(useCase, model);
            }

            @Override
            public void onCompleted(UseCase useCase) {

            }

            // Errors are printed and shown through view, which is null if the view detached
            // before the callback.
            @Override
            public void onError(UseCase useCase, Throwable e) {
                                e.printStackTrace();
                    ErrorHandler.showError(e, view);

            }

            public void onPassengerLoaded(UseCase useCase, Passenger model) {
                passenger = model;
                    // A result arriving after detach finds no view and is not shown.
                    if (view != null) {
                        view.setInviteCode(model.getPersonCode());
                    }

            }
        });
    }


    @Override
    public void attachView(InviteView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        stateMachine.clearContext();
    }

    @Override
    public void onStop() {
        // onStop can arrive without an earlier onStart, when no use case exists yet.
        if (passengerUseCase != null) {
            passengerUseCase.cancel();
        }

    }

}
