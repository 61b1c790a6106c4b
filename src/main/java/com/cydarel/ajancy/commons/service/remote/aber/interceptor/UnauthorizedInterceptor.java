/*
 * Watches responses for status 401. When a refresh token is stored, it starts a refresh-token
 * grant through FetchTokenRequest, reusing the client id, secret, scope and hardware id saved with
 * the last token request. The caller always gets the response from the first proceed call; refresh
 * results travel only through the EventBus. On success, the new token and the request that
 * produced it are saved in AuthStorage and a MessageEvent is posted. setAuthEndpoint must be
 * called before the first 401, since its value is handed to FetchTokenRequest at that point.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import android.util.Log;

import com.cydarel.ajancy.commons.domain.usecase.FetchTokenRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.event.MessageEvent;
import com.cydarel.ajancy.commons.event.UnauthorizedErrorEvent;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.RefreshTokenAccessToken;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;
import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * this interceptor catches 401 status code responses, requests a new access token using the
 * stored refresh token and fires a {@link MessageEvent} with the new access token.
 */
public class UnauthorizedInterceptor implements Interceptor {
    private final String TAG = UnauthorizedInterceptor.class.getSimpleName();

    private AuthStorage accountManager;

    /**
     * Holds a value while a refresh is running and guards against starting a second one.
     * onCompleted and onError both clear it; onNext does not.
     */
    FetchTokenRequest refreshTokenUsecase;

    /**
     * Set only through setAuthEndpoint, never in the constructor.
     */
    private AuthEndpoint authEndpoint;

    public UnauthorizedInterceptor(AuthStorage accountManager) {
        this.accountManager = accountManager;
    }

    public void setAuthEndpoint(AuthEndpoint authEndpoint) {
        this.authEndpoint = authEndpoint;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The request is sent first and then its response is checked; this interceptor never
        // changes the request.
        Response response = chain.proceed(originalRequest);

        if (!response.isSuccessful()) {
            if (response.code() == 401) {

                // A refresh is tried only when a refresh token is stored and none is on its way
                // (the refresh itself passes here: its own 401 must not start another one);
                // otherwise the 401 passes through untouched.
                if (refreshTokenUsecase == null
                        && accountManager.getToken() != null && accountManager.getToken().getRefreshToken() != null) {
                    Log.d(TAG, "catching 401 response code.");
                    // The access token request read here supplies the client fields, so it must
                    // have been stored along with the token.
                    Token oldToken = accountManager.getToken();
                    AccessTokenRequest oldRequest = accountManager.getAccessTokenRequest();


                    RefreshTokenAccessToken newRequest = new RefreshTokenAccessToken();
                    newRequest.setRefreshToken(oldToken.getRefreshToken());
                    newRequest.setClientId(oldRequest.getClientId());
                    newRequest.setClientSecret(oldRequest.getClientSecret());
                    newRequest.setScope(oldRequest.getScope());
                    // Sends the stored refresh token in place of credentials and copies client id,
                    // secret, scope and hwid unchanged from the saved request.
                    newRequest.setGrantType("refresh_token");
                    newRequest.setHwid(oldRequest.getHwid());
                    // The current push token is sent with the refresh as well.
                    newRequest.setPushToken(accountManager.getGcmToken());

                    Log.d(TAG, "Try to get access token using refresh token.");
                    Log.d(TAG, "Calling original request again.");

                    // The guard is set before observe(), so any 401 that arrives while this
                    // refresh is pending skips the refresh branch.
                    refreshTokenUsecase = new FetchTokenRequest(authEndpoint);

                    refreshTokenUsecase.setRequest(newRequest).observe(
                            new UseCaseCallback<Token>() {
                                @Override
                                public void onCompleted(UseCase useCase) {
                                    refreshTokenUsecase = null;
                                }

                                @Override
                                public void onError(UseCase useCase, Throwable e) {
                                    // Cleared first, so a later 401 can start a new refresh even
                                    // after this one failed.
                                    refreshTokenUsecase = null;
                                    if (e instanceof RetrofitException) {
                                        // Only an HTTP 401 on the refresh itself posts
                                        // UnauthorizedErrorEvent. Network errors, unexpected
                                        // errors and other status codes end without an event.
                                        if (((RetrofitException) e).getKind() == ErrorKind.HTTP) {
                                            if (((RetrofitException) e).getResponse().code() == 401) {
                                                EventBus.getDefault().post(new UnauthorizedErrorEvent());
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNext(UseCase useCase, Token refreshedToken) {
                                    // Saving newRequest keeps client id, secret, scope and hwid
                                    // available for the next refresh, which builds its request
                                    // from these stored values.
                                    accountManager.setToken(refreshedToken);
                                    accountManager.setAccessTokenRequest(newRequest);
                                    // Listeners receive only the access token string, not the
                                    // whole Token.
                                    EventBus.getDefault().post(new MessageEvent(refreshedToken.getAccessToken()));
                                }
                            });
                }
            }
        }
        return response;
    }
}
