/*
 * Runs the mobile verification screen: onStart loads the passenger and shows its mobile number,
 * and sendVerificationCode submits that number with the password and code read from the view.
 * resendCode requests a new token for the number and, once that request emits, starts a countdown
 * whose ticks the view displays. Each of the three requests is guarded by its own field, which is
 * non-null while the request runs and reset on completion or error, so a repeat call in the
 * meantime is ignored. The countdown lives in the presenter rather than the view, so attachView
 * can redraw it for a new view.
 */
package com.cydarel.ajancy.passenger.presentation.account;

import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.CountdownRequest;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.PasswordChangeTokenRequest;
import com.cydarel.ajancy.commons.domain.usecase.SubmitFeedbackRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;
import com.cydarel.ajancy.passenger.presentation.view.account.ChangePasswordView;

public class VerificationPresenter extends BasePresenter<ChangePasswordView> {

    private AberApi api;
    private GetPassenger loadPassengerUseCase;
    private SubmitFeedbackRequest verificationUseCase;
    private PasswordChangeTokenRequest resendUseCase;

    private DataRepository dataStore;
    private Passenger passenger;
    private CountdownRequest countdownTimer;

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

            // A failed load is silent and leaves passenger null, so sendVerificationCode and
            // resendCode then do nothing.
            @Override
            public void onError(UseCase useCase, Throwable throwable) {
            }

            public void onPassengerLoaded(UseCase useCase, Passenger passenger) {
                VerificationPresenter.this.passenger = passenger;
                // The load may finish after detach, so the view is checked before use.
                if(view != null){
                    view.showMobileNumber(passenger.getMobile());
                }
            }

        });
    }

    public void sendVerificationCode(){
        // The view is read directly here, so one must be attached; the passenger guard means
        // nothing is sent until the load has delivered a passenger.
        if(passenger != null && verificationUseCase == null){
            verificationUseCase = new SubmitFeedbackRequest(dataStore);
            // The mobile number, password and code travel in the request's trip id, reason and
            // comment fields respectively.
            verificationUseCase.setTripId(passenger.getMobile())
                    .setReason(view.getPassword())
                    .setComment(view.getCode())
                    .observe(new UseCaseCallback<Void>() {
                        @Override
                        public void onNext(UseCase useCase, Void aVoid) {
                            onResult(useCase, aVoid);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            verificationUseCase = null;
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable) {
                            throwable.printStackTrace();
                            verificationUseCase = null;
                            ErrorHandler.showError(throwable, view);
                        }

                        // Success is shown from the emitted value, not from completion; a view
                        // detached in the meantime simply misses it.
                        public void onResult(UseCase useCase, Void aVoid){
                            if(view != null){
                                view.showSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * resendCode builds its token request from this, so it must be set before any resend.
     */
    public void setApi(AberApi api) {
        this.api = api;
    }

    public void resendCode(){
        // The button is disabled before the guard is checked; the completion or error callback of
        // the request below enables it again.
        view.disableCodeButton();
        if(resendUseCase == null && passenger != null){
            resendUseCase = new PasswordChangeTokenRequest(api);
            resendUseCase.setEmail(passenger.getMobile())
                    .observe(new UseCaseCallback<Void>() {
                        @Override
                        public void onNext(UseCase useCase, Void aVoid) {
                            onResult(useCase, aVoid);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            // enableCodeButton runs on both success and error, restoring the view
                            // that disableCodeButton changed.
                            if(view != null){
                                view.enableCodeButton();
                            }
                            resendUseCase = null;
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable) {
                            if(view != null){
                                view.enableCodeButton();
                            }
                            resendUseCase = null;
                            ErrorHandler.showError(throwable, view);
                        }

                        public void onResult(UseCase useCase, Void aVoid){
                            // The countdown starts from the emitted value; startCountdown ignores
                            // the call while an earlier countdown is still running.
                            startCountdown();
                        }
                    });
        }
    }

    private void startCountdown(){
        // Only one countdown runs at a time; the field is cleared on completion or error so a
        // later resend can start another.
        if(countdownTimer == null){
            countdownTimer = new CountdownRequest();
            countdownTimer
                    .setStart(1)
                    .setEnd(60)
                    .observe(new UseCaseCallback<Integer>() {
                        @Override
                        public void onNext(UseCase useCase, Integer integer) {
                            onTick(useCase, integer);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            if(view != null){
                                view.showTimerEnded();
                            }
                            countdownTimer = null;
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable) {
                            // An error clears the field without telling the view, which keeps
                            // whatever timer state it last showed.
                            countdownTimer = null;
                        }

                        public void onTick(UseCase useCase, Integer integer){
                            if(view != null){
                                view.showTimerStarted();
                                view.showTimer(integer);
                            }
                        }
                    });
        }
    }

    @Override
    public void attachView(ChangePasswordView view) {
        super.attachView(view);
        // The view field is set again here so that restoreCountdown below, which uses it without a
        // null check, sees the new view.
        this.view = view;
        restoreCountdown();
    }

    // Brings a newly attached view in line with a countdown that may still be running
    private void restoreCountdown(){
        // A running countdown redraws as started with its remaining value; with no countdown, or a
        // finished one, the view shows the ended state.
        if(countdownTimer != null && countdownTimer.isInProgress()){
            view.showTimerStarted();
            view.showTimer(countdownTimer.getRemaining());
        }else{
            view.showTimerEnded();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Callbacks that arrive after this point see a null view and skip their view updates.
        this.view = null;
        subscriptions.clearContext();
    }

    /**
     * Must be set before onStart, which builds the passenger load from it, and before
     * sendVerificationCode, which builds its request from it.
     */
    public void setDataStore(DataRepository dataStore) {
        this.dataStore = dataStore;
    }

}
