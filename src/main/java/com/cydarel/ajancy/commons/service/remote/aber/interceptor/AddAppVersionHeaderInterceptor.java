/*
 * Adds the app version and app name headers to every request that passes through it.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server which app and which version of it sends the request, so it can answer 426
 * when that version must be updated.
 */
public class AddAppVersionHeaderInterceptor implements Interceptor {

    private final String appVersion;
    private final String appName;

    public AddAppVersionHeaderInterceptor(String appVersion, String appName) {
        this.appVersion = appVersion;
        this.appName = appName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value, so each request carries exactly one of each.
        Request request = chain.request().newBuilder()
                .header("X-App-Version", appVersion)
                .header("X-App-Name", appName)
                .build();
        return chain.proceed(request);
    }
}
