/*
 * Fetches the credit record from the credit endpoint and emits only its remaining credit as a
 * Long.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.CreditEndPoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.model.CreditDto;

import rx.Observable;
import rx.functions.Func1;

public class CreditRequest extends ObservableRequest<Long> {

    private AberApi api;

    public CreditRequest(AberApi api) {
        this.api = api;
    }

    @Override
    protected Observable<Long> createObservable() {
        // The map keeps one field of each CreditDto; whatever else the dto holds is dropped before
        // it reaches the callback.
        return api.endpoint(CreditEndPoint.class).getCredit().map(new Func1<CreditDto, Long>() {
            @Override
            public Long call(CreditDto creditDto) {
                return creditDto.getRemainCredit();
            }
        });
    }

}
