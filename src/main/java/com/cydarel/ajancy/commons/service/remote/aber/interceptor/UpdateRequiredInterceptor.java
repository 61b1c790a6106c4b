/*
 * Watches responses for status 426. When one arrives, it parses the body into UpdateRequiredError
 * with the Retrofit instance's converters and posts an UpdateRequiredErrorEvent carrying the
 * update link. The same Response object is then returned to the caller. setRetrofit must be called
 * before a 426 arrives, since the converter is looked up from that instance.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import com.cydarel.ajancy.commons.event.UpdateRequiredErrorEvent;
import com.cydarel.ajancy.commons.service.remote.aber.error.UpdateRequiredError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class UpdateRequiredInterceptor implements Interceptor {

    private Retrofit retrofit;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // 426 Upgrade Required
        if (response.code() == 426) {

            // Asks the registered converter factories, in order, for one that handles
            // UpdateRequiredError with no annotations.
            Converter converter = retrofit.responseBodyConverter(UpdateRequiredError.class, new Annotation[0]);
            UpdateRequiredError error = (UpdateRequiredError) converter.convert(response.body());
            // Posted for every 426, and a body without a link key gives a null update link.
            EventBus.getDefault().post(new UpdateRequiredErrorEvent(error.getUpdateLink()));

        }

        return response;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

}
