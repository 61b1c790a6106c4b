/*
 * Sends a phone number, country code, verification code and device id to the auth endpoint to
 * verify a mobile number; the result carries no data.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileVerificationRequest;

import rx.Observable;

public class VerifyMobileRequest extends ObservableRequest<Void> {

    private AberApi api;
    private String phone;
    private String countryCode;
    private String verificationCode;
    private String deviceId;

    public VerifyMobileRequest(AberApi api) {
        this.api = api;
    }

    public VerifyMobileRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public VerifyMobileRequest setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public VerifyMobileRequest setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    public VerifyMobileRequest setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    @Override
    protected Observable<Void> createObservable() {
        // The four values go to MobileVerificationRequest in this order when the observable is
        // built. Any setter that was not called leaves null, and the endpoint is looked up from
        // api each time.
        return api.endpoint(AuthEndpoint.class).verifyMobileObservable(new MobileVerificationRequest(phone, countryCode, verificationCode, deviceId));
    }

}
