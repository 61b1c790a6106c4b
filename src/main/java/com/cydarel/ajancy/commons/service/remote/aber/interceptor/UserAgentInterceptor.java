/*
 * Sets a User-Agent header when one was supplied.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the device's http.agent as User-Agent; with none known, OkHttp's own is kept.
 */
public class UserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null agent leaves the request exactly as it was.
        if (userAgent == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("User-Agent", userAgent)
                .build());
    }
}
