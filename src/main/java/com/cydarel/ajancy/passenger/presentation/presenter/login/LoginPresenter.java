/*
 * Drives the phone verification screen in two steps. First, register() asks the server for a code
 * through VerifyMobileRequest and, once that call emits, starts a CountdownRequest whose ticks
 * feed the view's timer. Then requestToken() sends the phone number and entered code through
 * LoginRequest, stores the returned Token in the session and navigates to registration or startup.
 * Each request is held in a field while it runs; the actions check that field to refuse duplicate
 * calls, and onStop uses it to cancel. A failed request stores its Action0 in detachAction so
 * retry() can replay it, and callbacks check the view for null before calling it.
 */
package com.cydarel.ajancy.passenger.presentation.presenter.login;

import com.cydarel.ajancy.commons.domain.usecase.CountdownRequest;
import com.cydarel.ajancy.commons.domain.usecase.LoginRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.domain.usecase.VerifyMobileRequest;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.BasePresenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileAccessToken;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.ConfigurationUtil;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorPresenter;
import com.cydarel.ajancy.passenger.presentation.view.login.VerificationView;

import rx.functions.Action0;

/**
 * @see BasePresenter
 */
public class LoginPresenter extends BasePresenter<VerificationView> {
    private final String tag = LoginPresenter.class.getSimpleName();

    /**
     * Filled through setApi and setSession by the members injector; both must be set before any
     * request is started.
     */
    private AberApi api;
    private AuthStorage session;

    /**
     * Client credentials and scope are copied into each token request built by tokenAction, and
     * the same three values are handed to the verify request's setters.
     */
    private final String clientId = "";
    private final String clientSecret = "";
    private final String scope = "Passenger";

    /**
     * These request fields are set when a call starts and reset to null by its callbacks, so a
     * non-null, in-progress value blocks a second call of the same kind.
     */
    private LoginRequest tokenCall;
    private CountdownRequest countdown;
    private VerifyMobileRequest loginCall;
    /**
     * Serves both as the Lifecycle returned by getLifecycle and as the target for
     * openRegister/openStartup; its delegate arrives through setLifecycle.
     */
    private NavigatorPresenter navigator = new NavigatorPresenter();

    /**
     * Kept apart from the base class and nulled on detach; request callbacks can outlive the view,
     * which is why they test it before use.
     */
    private VerificationView view;

    public void setApi(AberApi api) {
        this.api = api;
    }

    public void setSession(AuthStorage session) {
        this.session = session;
    }

    @Override
    public void onStart() {

    }

    @Override
    protected Lifecycle getLifecycle() {
        return navigator;
    }

    @Override
    public void attachView(VerificationView view) {
        super.attachView(view);
        this.view = view;
        // A view attached while a countdown is still running shows the remaining value at once
        // rather than staying hidden until the next tick.
        refreshCountdown();

    }

    /**
     * Dereferences view without a null check, so it relies on attachView having just set it.
     */
    private void refreshCountdown() {
        if (countdown != null && countdown.isInProgress()) {
            this.view.showTimer();
            this.view.updateTimer(countdown.getRemaining());
        } else {
            this.view.hideTimer();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        this.view = null;
        navigator.clearContext();
    }

    @Override
    public void onStop() {
        // Cancels whichever requests are still held; the fields themselves are left as they are.
        if (countdown != null) {
            countdown.cancel();
        }
        if (loginCall != null) {
            loginCall.cancel();
        }
        if (tokenCall != null) {
            tokenCall.cancel();
        }
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {
        // The lifecycle must be a Navigator, otherwise the cast throws ClassCastException.
        navigator.setDelegate((Navigator) lifecycle);
    }

    public void resume() {

    }

    public void requestToken()
    {
        // Runs through a stored Action0 so the same object can be saved in detachAction and
        // replayed by retry().
        tokenAction.call();
    }

    private Action0 tokenAction = new Action0() {
        @Override
        public void call() {
            // A tap while a token call is in flight is ignored, and with no view attached nothing
            // is sent because phone and code come from the view.
            if (tokenCall == null || !tokenCall.isInProgress()) {
                MobileAccessToken token = new MobileAccessToken();
                if (view != null) {
                    token.setMobile(view.getPhoneNumber());
                    token.setToken(view.getVerificationCode());
                    token.setClientId(clientId);
                    token.setClientSecret(clientSecret);
                    token.setScope(scope);
                    token.setHwid(ConfigurationUtil.hwid());
                    requestAccessToken(token);
                }
            }
        }
    };

    /**
     * Requires an attached view for showLoading; tokenAction only calls this after checking it.
     */
    private  void requestAccessToken(final AccessTokenRequest accessTokenRequest) {
        view.showLoading();
        // A fresh LoginRequest per attempt is stored so the duplicate guard and onStop can see it.
        tokenCall = new LoginRequest(api);
        tokenCall
                .setRequest(accessTokenRequest)
                .observe(new UseCaseCallback<Token>() {

                    @Override
                    public void onNext(UseCase useCase, Token o) {
                        // The push token saved here is read from the request that was sent, not
                        // from the server's Token.
                        session.setToken(o);
                        session.setUserId(o.getUserId());
                        session.setAccessTokenRequest(accessTokenRequest);
                        session.setGcmToken(accessTokenRequest.getPushToken());
                        tokenCall = null;
                            // The stored Token decides the next screen: needToRegister opens
                            // registration, otherwise startup.
                            if (session.getToken().needToRegister()) {
                                navigator.openRegister();
                            } else {
                                navigator.openStartup();
                            }
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {
                        tokenCall = null;
                        if (view!=null){
                            view.showContent();
                            view.hideTimer();
                        }
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {
                        tokenCall = null;
                        // Remembers the failed action so retry() resends the same phone and code
                        // from the view.
                        detachAction = tokenAction;
                        if (view != null) {
                            view.showContent();
                            view.hideTimer();
                        }
                        ErrorHandler.showError(e, view);
                    }
                });
    }

    public void register()
    {
        registerAction.call();
    }

    private Action0 registerAction = new Action0() {
        @Override
        public void call() {
            // Guarded by the countdown, not by loginCall, so a new code can't be requested until
            // the countdown finishes or fails; unlike tokenAction the view is not checked here, so
            // it must be attached.
            if (countdown == null || !countdown.isInProgress()) {
                view.showLoading();

                loginCall = new VerifyMobileRequest(api);
                loginCall
                        .setPhone(view.getPhoneNumber())
                        .setCountryCode(clientId)
                        .setVerificationCode(clientSecret)
                        .setDeviceId(scope)
                        .observe(new UseCaseCallback<Void>() {
                            @Override
                            public void onNext(UseCase useCase, Void aVoid) {
                                // The countdown starts only after the verify call emits, so a
                                // failed request never shows a timer.
                                onVerified(useCase, aVoid);
                            }

                            @Override
                            public void onCompleted(UseCase useCase) {
                                loginCall = null;
                                if (view != null) {
                                    view.showContent();
                                }
                            }

                            @Override
                            public void onError(UseCase useCase, Throwable e) {
                                loginCall = null;
                                // Lets retry() run registerAction again.
                                detachAction = registerAction;
                                if (view != null) {
                                    view.showContent();
                                }
                                detachAction = registerAction;
                                ErrorHandler.showError(e, view);
                            }

                            public void onVerified(UseCase useCase, Void aVoid) {
                                startCountdown();
                            }
                        });
            }
        }
    };

    /**
     * Replaces any previous countdown. Each emitted Integer goes straight to updateTimer, and a
     * view that attaches mid-run reads getRemaining through refreshCountdown.
     */
    private void startCountdown() {
        countdown = new CountdownRequest();
        countdown
                .setStart(1)
                .setEnd(60)
                .observe(new UseCaseCallback<Integer>() {
                    @Override
                    public void onNext(UseCase useCase, Integer integer) {
                        onTick(useCase, integer);
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {
                        if (view != null) {
                            view.hideTimer();
                        }
                        // Clearing the field lets registerAction's guard pass again, re-enabling
                        // code requests.
                        countdown = null;
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {
                        // On error the field is cleared but the timer is not hidden.
                        countdown = null;
                    }

                    public void onTick(UseCase useCase, Integer integer) {
                        if (view != null) {
                            view.showTimer();
                            view.updateTimer(integer);
                        }
                    }
                });
    }

    public void retry()
    {
        // detachAction is null until some request fails, so retry() does nothing before the first
        // failure.
        if (detachAction != null)
        {
            detachAction.call();
        }
    }
}
