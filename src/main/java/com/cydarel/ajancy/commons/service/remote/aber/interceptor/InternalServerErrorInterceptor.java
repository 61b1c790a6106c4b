/*
 * Watches every reply for server errors and raises an app-wide event on the default bus.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import com.cydarel.ajancy.commons.event.InternalServerErrorEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts an InternalServerErrorEvent on a 5xx reply; the reply itself still goes to the caller.
 */
public class InternalServerErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Any code from 500 upward posts the event, for example 503; a 404 does not.
        if (response.code() >= 500) {
            EventBus.getDefault().post(new InternalServerErrorEvent());
        }
        return response;
    }
}
