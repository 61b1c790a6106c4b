/*
 * Adds a JSON Content-Type header only when the request has none.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sibling of AcceptHeaderInterceptor: a request that names no Content-Type gets the JSON one.
 */
public class ContentTypeHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An existing Content-Type, for example on a multipart upload, is left untouched.
        if (request.headers().get("Content-Type") == null) {
            Request newRequest = request.newBuilder()
                    .header("Content-Type", "application/json")
                    .build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(request);
        }
    }
}
