/*
 * Implements the user routes on top of Retrofit's mock BehaviorDelegate. The two current-user
 * calls hand a freshly built sample user to the delegate. The delegate wraps that user in an
 * Observable that follows its simulated network behaviour, such as delay or failure.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.user;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.ChangePasswordDto;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.UserSettings;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Url;
import retrofit2.mock.BehaviorDelegate;

import rx.Observable;

public class UserMockedEndpoint implements UserEndpoint {
    /**
     * Supplies the simulated latency and failure rules, and each returningResponse call goes back
     * through this delegate.
     */
    private BehaviorDelegate<UserEndpoint> delegate;

    public UserMockedEndpoint(BehaviorDelegate<UserEndpoint> delegate) {
        this.delegate = delegate;
    }

    /**
     * A new object is built on every call, so a caller that changes the returned user does not
     * change later responses.
     */
    private UserDto buildPassenger() {
        UserDto userDto = new UserDto();
        userDto.setMobile("+989000000000");
        userDto.setId("de011010-7754-11e6-9650-c3e9a706338e");
        userDto.setFirstName(("نمونه"));
        userDto.setLastName(("آزمایشی"));
        userDto.setUsername("sample.user");

        return userDto;
    }

    @Override
    public Observable<UserDto> getUser(@Path("id") String id) {
        return null;
    }

    @Override
    public Observable<UserDto> getCurrentUserObservable() {
        // Both /users/me variants return the same sample user, matching the route they share in
        // UserEndpoint.
        return delegate.returningResponse(buildPassenger()).getCurrentUserObservable();
    }

    @Override
    public Observable<UserDto> updateUserObservable(@Path("id") String str, @Body UserDto sysUser) {
        return null;
    }

    @Override
    public Observable<ResponseBody> avatar(@Url String avatarUrl) {
        return null;
    }

    @Override
    public Observable<UserDto> currentUserObservable() {
        // Goes through returningResponse again, so each subscription gets its own sample user
        // under the same simulated behaviour.
        return delegate.returningResponse(buildPassenger()).currentUserObservable();
    }

    @Override
    public Observable<Void> getPasswordChangeToken(@Path("mobile") String mobile) {
        return null;
    }

    @Override
    public Observable<Void> changePassword(@Body ChangePasswordDto changePasswordDto) {
        return null;
    }

    @Override
    public Observable<UserDto> updateSetting(@Path("id") String id, @Body UserSettings settings) {
        return null;
    }


}
