/*
 * Asks the trip endpoint for a price built from passenger ids, trip options and an optional
 * departure date, and emits a TripPrice.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.TripOptions;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.TripEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.Interrupt;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.PriceRequestV2;

import java.util.ArrayList;
import java.util.Date;

import rx.Observable;

public class TripPriceRequest extends ObservableRequest<TripPrice> {

    private final AberApi api;
     /**
      * Passed to PriceRequestV2 as set, and null when setPassengerIds was never called.
      */
     ArrayList<String> passengerIds;
    private Date departureDate;
    private boolean roundTrip;
    private String discountCode;
    private Interrupt interrupt;

    public TripPriceRequest(AberApi api) {
        this.api = api;
    }

    public TripPriceRequest setPassengerIds(ArrayList<String> passengerIds) {
        this.passengerIds = passengerIds;
        return this;
    }

    public TripPriceRequest setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
        return this;
    }

    /**
     * Options must be non-null. Only the round-trip flag, the interrupt time wrapped in an
     * Interrupt, and the discount code are copied, so later changes to options are not seen.
     */
    public TripPriceRequest setOptions(TripOptions options) {
        this.roundTrip = options.isRoundTrip();
        this.interrupt = new Interrupt(options.getIntrruptTime());
        this.discountCode = options.getDisCountCode();
        return this;
    }

    @Override
    protected Observable<TripPrice> createObservable() {
        // A null departure date picks the PriceRequestV2 constructor without a date; otherwise the
        // date is sent along with the same four other values.
        return (departureDate != null ? api.endpoint(TripEndpoint.class)
                .getPriceV2(new PriceRequestV2(passengerIds, departureDate, discountCode, interrupt, roundTrip))
                : api.endpoint(TripEndpoint.class).getPriceV2(new PriceRequestV2(passengerIds, discountCode, interrupt, roundTrip)));
    }

}
