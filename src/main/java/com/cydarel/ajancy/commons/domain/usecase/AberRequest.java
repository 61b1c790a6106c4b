/*
 * Abstract base for requests that keep an AberApi handle for subclasses to call.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;

public abstract class AberRequest<T> extends ObservableRequest<T> {

    protected AberApi api;

    public AberRequest(AberApi api) {
        this.api = api;
    }

}
