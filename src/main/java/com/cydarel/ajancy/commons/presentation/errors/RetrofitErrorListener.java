/*
 * Narrows errors to RetrofitException and hands those to onRetrofitError. Every other Throwable is
 * dropped, and completion is ignored.
 */
package com.cydarel.ajancy.commons.presentation.errors;

import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;

public abstract class RetrofitErrorListener implements ErrorListener {

    @Override
    public void onError(Throwable e) {
        if(e instanceof RetrofitException) {
            onRetrofitError((RetrofitException)e);
        }
    }

    @Override
    public void onCompleted() {

    }

    protected abstract void onRetrofitError(RetrofitException error);
}
