/*
 * Sends a coupon code for one trip through the data repository and emits the Trip it returns; the
 * code is wrapped in a SendCouponRequest body.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.SendCouponRequest;

import rx.Observable;

public class ApplyCouponRequest extends ObservableRequest<Trip> {

    private String couponCode;
    private DataRepository repository;
    private String tripId;

    public ApplyCouponRequest(DataRepository repository) {
        this.repository = repository;
    }

    public ApplyCouponRequest setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    /**
     * Set both the trip id and the coupon code before observe or execute, since createObservable
     * reads them only when it runs.
     */
    public ApplyCouponRequest setTripId(String tripId) {
        this.tripId = tripId;
        return this;
    }

    @Override
    protected Observable<Trip> createObservable() {
        // Sent through sendCoupon. Both the trip id and the code are passed unchecked, even when
        // null.
        return repository.sendCoupon(tripId, new SendCouponRequest(couponCode));
    }

}
