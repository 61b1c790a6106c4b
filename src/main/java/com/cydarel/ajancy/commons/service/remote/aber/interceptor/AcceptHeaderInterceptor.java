/*
 * Gives each outgoing request the v1 vendor Accept header unless it already has one, so routes
 * that declare their own version keep it.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AcceptHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only checks whether an Accept header exists. A request with any Accept value, such as
        // the v1.2 one on the nearby-vehicle search, passes unchanged.
        if (request.headers().get("Accept") == null) {
            Request newRequest = request.newBuilder()
                    .header("Accept", "application/vnd.aber.v1+json")
                    .build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(request);
        }
    }
}
