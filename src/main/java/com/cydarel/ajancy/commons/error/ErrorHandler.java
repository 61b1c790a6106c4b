/*
 * Turns a failure from a remote call into a state change on a BaseView, touching the view only
 * when it is non-null. HTTP failures are split by status: a 422 shows the messages gathered from
 * the error body's errors object, a 401 or any 5xx shows loading, and any other 4xx shows the
 * message parsed from an ApiErrorResponse body. Socket and IO failures and network-kind
 * RetrofitExceptions hide loading. Every other throwable shows the content.
 */
package com.cydarel.ajancy.commons.error;

import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;
import com.cydarel.ajancy.commons.service.remote.aber.model.ApiErrorResponse;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;

import java.io.IOException;
import java.net.SocketException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorHandler {

    public static void showError(Throwable throwable, BaseView baseView) {
        if (throwable instanceof RetrofitException && ((RetrofitException) throwable).getKind() == ErrorKind.HTTP) {
            // Integer division gives the status class, so 404 / 100 is 4. Codes outside the 400s
            // and 500s match no case and leave the view unchanged.
            switch (((RetrofitException) throwable).getResponse().code() / 100) {
                case 4:
                    if (((RetrofitException) throwable).getResponse().code() == 422) {
                        if (baseView != null) {
                            baseView.showError(buildErrorMessage(throwable));
                        }
                    } else if (((RetrofitException) throwable).getResponse().code() == 401) {
                        if (baseView != null) {
                            baseView.showLoading();
                        }
                    } else {
                        // The body is parsed here even when baseView is null.
                        ApiErrorResponse e = ((RetrofitException) throwable).getErrorBodyAs(ApiErrorResponse.class);
                        if (baseView != null) {
                            baseView.showError(e.getMessage());
                        }
                    }
                    break;
                case 5:
                    if (baseView != null) {
                        baseView.showLoading();
                    }
                    break;
            }
        } else if (SocketException.class.isAssignableFrom(throwable.getClass())
                || IOException.class.isAssignableFrom(throwable.getClass())
                || (throwable instanceof RetrofitException && ((RetrofitException) throwable).getKind() == ErrorKind.NETWORK)) {
            // SocketException is itself an IOException, so the IOException test alone would
            // already match it. A RetrofitException of NETWORK kind gets the same treatment.
            if (baseView != null) {
                baseView.hideLoading();
            }
        } else {
            // Reached by any other throwable, including a RetrofitException whose kind is neither
            // HTTP nor NETWORK.
            if (baseView != null) {
                baseView.showContent();
            }
        }
    }

    /**
     * Joins the messages listed under "errors" in the error body, each on its own line.
     */
    private static String buildErrorMessage(Throwable throwable) {
        // Each message is prefixed with a newline, so a non-empty result starts with one. For
        // example, errors {"phone": ["a", "b"]} yields "\na\nb".
        String result = "";
        try {
            JSONObject jsonObject = ((RetrofitException) throwable).getErrorObject().getJSONObject("errors");
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    // A key whose value is not an array throws here and is skipped, while messages
                    // from other keys are kept.
                    JSONArray value = jsonObject.getJSONArray(key);
                    try {
                        for (int i = 0; i < value.length(); i++) {
                            result = result + "\n" + value.getString(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            // A missing or non-object errors entry ends here and leaves the result empty. Messages
            // gathered before a later failure are kept.
            e.printStackTrace();
        }
        return result;
    }
}
