/*
 * Requests an access token from the remote auth endpoint, using the AccessTokenRequest given to
 * setRequest. The request object is read when createObservable builds the call, so setRequest has
 * to be called first; a later setRequest does not change a stream already built.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import rx.Observable;
import rx.functions.Func1;

public class GetAccessToken extends ObservableRequest<Token> {
    private AccessTokenRequest request;
    private AberApi api;

    public GetAccessToken(AberApi api) {
        this.api = api;
    }

    public GetAccessToken setRequest(AccessTokenRequest request) {
        this.request = request;
        return this;
    }

    @Override
    protected Observable<Token> createObservable() {
        return api
                .endpoint(AuthEndpoint.class)
                .getAccessTokenObservable(request)
                .map(new Func1<Token, Token>() {
                    @Override
                    public Token call(Token t) {
                        return t;
                    }
                });
    }
}
