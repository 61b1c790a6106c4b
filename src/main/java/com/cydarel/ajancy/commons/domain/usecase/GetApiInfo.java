/*
 * Fetches server information from the remote server endpoint; it takes no input, and
 * createObservable resolves the endpoint from the AberApi and returns its getApiInfo stream
 * unchanged.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.ServerEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model.ApiInfo;

import rx.Observable;

public class GetApiInfo extends ObservableRequest<ApiInfo> {
    private AberApi api;

    public GetApiInfo(AberApi api) {
        this.api = api;
    }

    @Override
    protected Observable<ApiInfo> createObservable() {
        return api.endpoint(ServerEndpoint.class).getApiInfo();
    }
}
