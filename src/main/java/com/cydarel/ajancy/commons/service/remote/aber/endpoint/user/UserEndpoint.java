/*
 * Declares the Retrofit routes for user accounts, each returning an RxJava Observable that sends
 * the HTTP call when it is subscribed to. The paths start with a slash, so Retrofit joins them to
 * the base URL's host rather than to its path. Two methods read the signed-in user from the same
 * /users/me route.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.user;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.ChangePasswordDto;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.UserSettings;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * User endpoint routes
 */
public interface UserEndpoint {

    @PUT("/users/{id}")
    Observable<UserDto> updateUserObservable(@Path("id") String str, @Body UserDto sysUser);

    @GET("/users/{id}")
    Observable<UserDto> getUser(@Path("id") String id);

    @GET("/users/me")
    Observable<UserDto> getCurrentUserObservable();

    /**
     * The full URL comes from the argument, so an avatar can be fetched from any host, and the raw
     * body is returned without parsing.
     */
    @GET
    Observable<ResponseBody> avatar(@Url String avatarUrl);

    @GET("/users/me")
    Observable<UserDto> currentUserObservable();

    /**
     * The mobile number is sent as a path segment, and the reply carries no body, hence Void.
     */
    @GET("/users/change-password/{mobile}")
    Observable<Void> getPasswordChangeToken(@Path("mobile") String mobile);

    @POST("/users/change-password")
    Observable<Void> changePassword(@Body ChangePasswordDto changePasswordDto);

    /**
     * Any UserSettings subtype can be sent as the body, such as the driver or passenger variant.
     */
    @PUT("/users/{id}/setting")
    Observable<UserDto> updateSetting(@Path("id") String id, @Body UserSettings settings);
}
