package com.cydarel.ajancy.commons.service.remote.adapter;

import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Only HTTP errors carry url, response and retrofit; NETWORK and UNEXPECTED errors leave all three
 * null.
 */
public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response response;
    private final ErrorKind kind;
    private final Retrofit retrofit;

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // Message is status code plus reason, e.g. 404 and "Not Found" give "404 Not Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, ErrorKind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.UNEXPECTED, exception, null);
    }

    public RetrofitException(String message, String url, Response response, ErrorKind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /**
     * The request URL which produced the error.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Response object containing status code, headers, body, etc.
     */
    public Response getResponse() {
        return response;
    }

    /**
     * The event kind which triggered this error.
     */
    public ErrorKind getKind() {
        return kind;
    }

    /**
     * The Retrofit this request was executed on
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns null when there is no response or the error body is not valid JSON. Reading the
     * error body consumes it, so a later read of the same body gets nothing.
     */
    public JSONObject getErrorObject() {
        JSONObject jsonResponse = null;
        if (response != null) {
            try {
                jsonResponse = new JSONObject(response.errorBody().string());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonResponse;
    }

    /**
     * HTTP response body converted to specified {@code type}. {@code null} if there is no
     * response.
     *
     * @throws RuntimeException if unable to convert the body to the specified {@code type}.
     */
    public <T> T getErrorBodyAs(Class<T> type) {
        // Null for network and unexpected errors, and for responses without an error body.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        // retrofit is set together with response by httpError, which supplies the converter.
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        try {
            return converter.convert(response.errorBody());
        } catch (IOException ioException) {
            // Conversion I/O failures surface as an unchecked exception.
            throw new RuntimeException(ioException);
        }
    }
}
