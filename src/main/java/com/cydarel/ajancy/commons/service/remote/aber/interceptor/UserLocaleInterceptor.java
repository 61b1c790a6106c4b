/*
 * Sets the Accept-Language header of every request from the app's locale setting, mapping fa to
 * fa_IR and every other value to en_US.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import com.cydarel.ajancy.commons.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserLocaleInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String locale;

        String currentLocale = BaseApplication.getComponent().appSettings().getLocale();
        // The match is exact: "fa" gives fa_IR, while "fa_IR", "FA" or "de" all give en_US.
        if (currentLocale.equals("fa")) {
            locale = "fa_IR";
        } else {
            locale = "en_US";
        }

        // header() replaces any Accept-Language value already on the request, so the app setting
        // always wins.
        Request newRequest = request.newBuilder()
                .header("Accept-Language", locale)
                .build();


        return chain.proceed(newRequest);
    }
}
