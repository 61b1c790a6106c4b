/*
 * Fake implementation of the auth contract for Retrofit's mock mode. Each method forwards to a
 * BehaviorDelegate, which applies its configured network behavior, such as delay or failure,
 * before giving back the canned result. Token requests always come back as HTTP 500. Verification
 * and both forms of logout succeed with no body.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileVerificationRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.Calls;

import rx.Observable;

public class MockedAuthEndpoint implements AuthEndpoint {
    /**
     * The field is public and not final, so it can be replaced after construction; every method
     * reads it at call time.
     */
    public BehaviorDelegate<AuthEndpoint> delegate;

    public MockedAuthEndpoint(BehaviorDelegate<AuthEndpoint> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<Token> getAccessTokenObservable(@Body AccessTokenRequest accessTokenRequest) {
        // Builds an error response with status 500 and an empty body typed application/json, so
        // the token Observable errors instead of emitting a Token.
        Response response = Response.error(500, ResponseBody.create(MediaType.parse("application/json"), ""));
        return this.delegate.returning(Calls.response(response)).getAccessTokenObservable(accessTokenRequest);
    }


    @Override
    public Observable<Void> verifyMobileObservable(@Body MobileVerificationRequest mobileVerificationRequest) {
        // returningResponse with null gives a successful result that has no body, which fits the
        // Void return type.
        return this.delegate.returningResponse((Void) null).verifyMobileObservable(mobileVerificationRequest);
    }

    @Override
    public Call<Void> logout() {
        return this.delegate.returningResponse((Void) null).logout();
    }

    @Override
    public Observable<Void> logoutObservable() {
        return this.delegate.returningResponse((Void) null).logoutObservable();
    }

}
