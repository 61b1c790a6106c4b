/*
 * Requests an access token from the auth endpoint obtained through AberApi, and emits the Token.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import rx.Observable;

public class LoginRequest extends ObservableRequest<Token> {

    private AberApi api;
    private AccessTokenRequest request;

    public LoginRequest(AberApi api) {
        this.api = api;
    }

    public LoginRequest setRequest(AccessTokenRequest request) {
        this.request = request;
        return this;
    }

    @Override
    protected Observable<Token> createObservable() {
        // Unlike FetchTokenRequest, this looks up the endpoint from api each time the observable
        // is built; a request left unset is passed as null.
        return api.endpoint(AuthEndpoint.class).getAccessTokenObservable(request);
    }

}
