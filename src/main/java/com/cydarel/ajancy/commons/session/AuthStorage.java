/*
 * Persists the signed-in user's id, token, access-token request and GCM token in one
 * SharedPreferences object, storing the two model objects as Gson JSON strings. Every accessor is
 * synchronized on the instance, and every write ends with commit(), which writes to disk before
 * the setter returns. Passing null to a setter removes the key rather than storing it, and clear()
 * removes all four keys in one commit.
 */
package com.cydarel.ajancy.commons.session;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;

import java.util.HashMap;
import java.util.Map;

/**
 * {@code AuthStorage} keeps auth-related data in shared preferences.
 * <p/>
 * Access is synchronized.
 */
public class AuthStorage {
    /**
     * Preference keys; renaming one orphans values already saved under the old name.
     */
    private static final String USER_ID = "user.id";
    private static final String TOKEN = "token";
    private static final String ACCESS_TOKEN_REQUEST = "access.token.request";
    private static final String GCM_TOKEN = "gcm.token";

    private SharedPreferences preferences;
    private Gson gson;
    private Map<String, Object> cache = new HashMap<>();

    public AuthStorage(SharedPreferences preferences) {
        this.preferences = preferences;
        gson = new Gson();
    }

    public synchronized String getUserId() {
        return preferences.getString(USER_ID, null);
    }

    public synchronized void setUserId(String userId) {
        SharedPreferences.Editor editor = preferences.edit();
        // Null removes the entry, so getUserId then returns its default of null rather than a
        // stored value.
        if (userId != null)
            editor.putString(USER_ID, userId);
        else
            editor.remove(USER_ID);
        editor.commit();
    }

    public synchronized Token getToken() {
        String tokenString = preferences.getString(TOKEN, null);
        // An absent key yields null; a stored string that is not valid JSON for Token makes Gson
        // throw JsonSyntaxException.
        return tokenString != null ? gson.fromJson(tokenString, Token.class) : null;
    }

    public synchronized void setToken(Token token) {
        SharedPreferences.Editor editor = preferences.edit();
        if (token != null)
            editor.putString(TOKEN, gson.toJson(token));
        else
            editor.remove(TOKEN);
        editor.commit();
    }

    public synchronized AccessTokenRequest getAccessTokenRequest() {
        String requestString = preferences.getString(ACCESS_TOKEN_REQUEST, null);
        return requestString != null ? gson.fromJson(requestString, AccessTokenRequest.class) : null;
    }

    public synchronized void setAccessTokenRequest(AccessTokenRequest request) {
        SharedPreferences.Editor editor = preferences.edit();
        if (request != null)
            editor.putString(ACCESS_TOKEN_REQUEST, gson.toJson(request));
        else
            editor.remove(ACCESS_TOKEN_REQUEST);
        editor.commit();
    }

    public synchronized String getGcmToken() {
        return preferences.getString(GCM_TOKEN, null);
    }

    public synchronized void setGcmToken(String gcmToken) {
        SharedPreferences.Editor editor = preferences.edit();
        if (gcmToken != null)
            editor.putString(GCM_TOKEN, gcmToken);
        else
            editor.remove(GCM_TOKEN);
        editor.commit();
    }

    /**
     * Removes only the keys this class writes, leaving any other entries in the same preferences
     * file.
     */
    public synchronized void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(USER_ID);
        editor.remove(GCM_TOKEN);
        editor.remove(ACCESS_TOKEN_REQUEST);
        editor.remove(TOKEN);
        editor.commit();
    }
}
