/*
 * Asks the user endpoint for a password change token for an email address; the result is typed
 * Void, so it carries no data.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.UserEndpoint;

import rx.Observable;

public class PasswordChangeTokenRequest extends ObservableRequest<Void> {

    private String email;
    private AberApi api;

    public PasswordChangeTokenRequest(AberApi api) {
        this.api = api;
    }

    public PasswordChangeTokenRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    @Override
    protected Observable<Void> createObservable() {
        // The email is read when the observable is built; if it was never set, null is sent.
        return api.endpoint(UserEndpoint.class).getPasswordChangeToken(email);
    }

}
