/*
 * Retrofit contract for the server's authentication routes. Token exchange and mobile verification
 * are sent as JSON bodies. Logout is offered both as a plain Call and as an RxJava Observable on
 * the same GET route.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileVerificationRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthEndpoint {
    @POST("/auth/token")
    Observable<Token> getAccessTokenObservable(@Body AccessTokenRequest accessTokenRequest);

    @POST("/auth/verification")
    Observable<Void> verifyMobileObservable(@Body MobileVerificationRequest mobileVerificationRequest);

    /**
     * This is the Call form of logout, which the caller must execute or enqueue; it sends the same
     * request as logoutObservable.
     */
    @GET("/auth/logout")
    Call<Void> logout();

    @GET("/auth/logout")
    Observable<Void> logoutObservable();
}
