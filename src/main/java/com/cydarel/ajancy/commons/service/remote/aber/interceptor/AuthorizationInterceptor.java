/*
 * Stamps each outgoing call with a Bearer header built from the token held in AuthStorage. Two
 * kinds of call go out exactly as they came: requests to the token path, and any request made
 * while no token is stored.
 */
package com.cydarel.ajancy.commons.service.remote.aber.interceptor;

import android.util.Log;

import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor looks for stored access_token from {@link AuthStorage}
 * and put it into a correct Authorization Http header.
 * <p>
 */
public class AuthorizationInterceptor implements Interceptor {

    private final String TAG = AuthorizationInterceptor.class.getSimpleName();
    /**
     * Paths that never get the header. They are matched by exact string equality on the encoded
     * path, so a trailing slash or a different prefix does not match.
     */
    private final List<String> openPaths = new ArrayList<>();
    private AuthStorage accountManager;


    public AuthorizationInterceptor(AuthStorage accountManager) {
        // Only the token request is exempt, since that request is what obtains a token.
        openPaths.add("/api/auth/token");

        this.accountManager = accountManager;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Response response;

        if (openPaths.contains(originalRequest.url().encodedPath())) { //check if it's a token req.
            response = chain.proceed(originalRequest);
        } else {

            // The token is read again on every request, so a token replaced by a refresh is used
            // from the next call on.
            Token token = accountManager.getToken();
            if (token != null) {

                String tokenString = "Bearer " + token.getAccessToken();
                Log.d(TAG, "Adding Authorization header.");

                // header() replaces any Authorization value already on the request; for an access
                // token abc the value becomes "Bearer abc".
                Request newRequest = originalRequest.newBuilder()
                        .header("Authorization", tokenString)
                        .build();
                response = chain.proceed(newRequest);

            } else {

                response = chain.proceed(originalRequest);
            }
        }

        return response;
    }

}
