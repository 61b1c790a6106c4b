/*
 * Exchanges an AccessTokenRequest for a Token through an AuthEndpoint given at construction, and
 * emits the Token.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import rx.Observable;
import rx.functions.Func1;

public class FetchTokenRequest extends ObservableRequest<Token> {

    private AccessTokenRequest request;
    private AuthEndpoint authEndpoint;

    public FetchTokenRequest(AuthEndpoint authEndpoint) {
        this.authEndpoint = authEndpoint;
    }

    public FetchTokenRequest setRequest(AccessTokenRequest request) {
        this.request = request;
        return this;
    }

    @Override
    protected Observable<Token> createObservable() {
        // The map returns each Token unchanged, so the output matches the endpoint's observable;
        // set the request before observe, since it is read here.
        return authEndpoint.getAccessTokenObservable(request).map(new Func1<Token, Token>() {
            @Override
            public Token call(Token token) {
                return token;
            }
        });
    }

}
