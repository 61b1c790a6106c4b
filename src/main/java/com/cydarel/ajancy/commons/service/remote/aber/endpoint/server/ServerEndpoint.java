/*
 * Retrofit contract for server-wide data: API info from the root path and the rating options.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.server;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model.ApiInfo;
import com.cydarel.ajancy.commons.service.remote.aber.model.RatingOptionDto;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface ServerEndpoint {
    @GET("/")
    Observable<ApiInfo> getApiInfo();

    @GET("/rating-options")
    @Headers("Accept: application/vnd.aber.v1.2+json")
    Observable<RatingOptionDto> getRatingOption();
}
