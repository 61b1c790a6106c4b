/*
 * Drives the passenger registration screen. onStart loads the stored passenger through
 * GetPassenger and keeps it. registerPassenger later fills that same object from the view's form
 * fields and submits it with SavePassengerRequest. On success the session token's registration
 * flag is cleared, and the NavigatorPresenter opens the startup screen; setLifecycle gives it its
 * Navigator delegate. The repository and session must be set before onStart or registerPassenger
 * runs, and onStop cancels whichever use cases exist.
 */
package com.cydarel.ajancy.passenger.presentation.register;

import android.text.TextUtils;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.SavePassengerRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.BasePresenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;
import com.cydarel.ajancy.passenger.presentation.view.register.RegisterView;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private static final String TAG = RegisterPresenter.class.getSimpleName();

    private DataRepository repository;

    private RegisterView view;

    private GetPassenger loadPassengerUseCase;

    /**
     * Set only by the load started in onStart, so it stays null until that result arrives.
     */
    private Passenger passenger;

    private SavePassengerRequest registerUseCase;

    /**
     * Returned as this presenter's lifecycle and used to navigate once registration completes. It
     * needs the Navigator given through setLifecycle.
     */
    private NavigatorPresenter presenterDelegate = new NavigatorPresenter();

    private AuthStorage session;

    @Override
    public void onStart() {

        // A new use case is built on each start from the injected repository, so setRepository has
        // to be called before onStart.
        loadPassengerUseCase = new GetPassenger(repository);
        loadPassengerUseCase.observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase useCase, Passenger result) {
                onPassengerResult(useCase, result);
            }

            @Override
            public void onCompleted(UseCase useCase) {

            }

            public void onPassengerResult(UseCase useCase, Passenger passenger) {
                // Kept for registerPassenger, which edits and submits this same object rather than
                // building a new one.
                RegisterPresenter.this.passenger = passenger;
            }

            @Override
            public void onError(UseCase useCase, Throwable error) {
                // The view passed here may be null if it detached before the error arrived.
                ErrorHandler.showError(error, view);
            }
        });
    }

    @Override
    public void attachView(RegisterView view) {
        super.attachView(view);
        // Kept alongside the base class copy so the callbacks can test it for null after
        // detachView.
        this.view = view;
    }


    @Override
    public void detachView() {
        super.detachView();
        this.view = null;
    }

    @Override
    public void onStop() {
        // Each check is needed because either use case may never have been created, for example
        // when the screen stops before any register attempt.
        if (registerUseCase != null) {
            registerUseCase.cancel();
        }
        if (loadPassengerUseCase != null) {
            loadPassengerUseCase.cancel();
        }
    }

    @Override
    protected Lifecycle getLifecycle() {
        return presenterDelegate;
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {
        // The argument must be a Navigator; any other Lifecycle makes this cast throw
        // ClassCastException.
        this.presenterDelegate.setDelegate((Navigator) lifecycle);
    }

    public void setSession(AuthStorage session) {
        this.session = session;
    }

    public void setRepository(DataRepository repository) {
        this.repository = repository;
    }

    public void registerPassenger() {

        // ignore duplicate calls
        if (registerUseCase != null && registerUseCase.isInProgress()) {
            return;
        }

        // If the load from onStart has not delivered a passenger yet, the call does nothing and
        // shows no progress.
        if (passenger != null) {
            // Cleared first so that a code from an earlier attempt does not remain when the field
            // is now empty or not a valid number.
            passenger.setPromotionCode(null);
            passenger.setFirstName(view.getFirstName());
            passenger.setLastName(view.getLastName());
            passenger.setPassword(view.getPassword());
            passenger.setEmail(view.getEmail());
            if (view.getPromo() != null && view.getPromo().length() > 0) {
                // Only digit strings are parsed; "12a" is dropped. A digit string longer than int
                // allows, such as "99999999999", makes Integer.valueOf throw
                // NumberFormatException and is dropped as well.
                if (TextUtils.isDigitsOnly(view.getPromo())) {
                    try {
                        passenger.setPromotionCode(Integer.valueOf(view.getPromo()));
                    } catch (NumberFormatException e) {
                        passenger.setPromotionCode(null);
                    }
                }
            }

            // A fresh use case is made for each attempt. The in-progress guard above reads this
            // field, so a request that has finished does not block a retry.
            registerUseCase = new SavePassengerRequest(repository);
            view.showProgress();
            registerUseCase
                    .setPassenger(passenger)
                    .observe(new UseCaseCallback<Passenger>() {
                        @Override
                        public void onNext(UseCase useCase, Passenger result) {
                            onPassengerResult(useCase, result);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            // The view may have detached while the request ran, so each view call
                            // here is guarded.
                            if (view != null) {
                                view.hideProgress();
                            }


                            // Takes the stored token, sets its needs-registration flag to false
                            // and writes it back into the session before navigating.
                            Token token = session.getToken();
                            token.needToRegister(false);
                            session.setToken(token);

                            if (view != null) {
                                view.closeLoginScreen();
                            }
                            presenterDelegate.openStartup();
                        }

                        public void onPassengerResult(UseCase useCase, Passenger passenger) {

                        }

                        @Override
                        public void onError(UseCase useCase, Throwable error) {

                            // Dropped so that the next registerPassenger call builds a new
                            // request.
                            registerUseCase = null;
                            if (view != null) {
                                view.hideProgress();
                            }

                            ErrorHandler.showError(error, view);
                        }
                    });
        }

    }
}
