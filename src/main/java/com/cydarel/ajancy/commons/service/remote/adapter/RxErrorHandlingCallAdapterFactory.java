/*
 * Wraps RxJava's own Retrofit call adapter so that every Observable a service method returns
 * reports failures as a RetrofitException instead of a raw Retrofit or I/O error. get() asks the
 * wrapped RxJavaCallAdapterFactory first and wraps whatever it returns. adapt() then attaches an
 * error mapper to the Observable that adapter builds, and asRetrofitException decides the kind of
 * failure.
 */
package com.cydarel.ajancy.commons.service.remote.adapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * RxJava call adapter whose Observables fail with a RetrofitException: HTTP for a non-2xx answer,
 * NETWORK for an I/O failure, UNEXPECTED for anything else. Return types that RxJava's adapter
 * does not handle (Call) are left to Retrofit's default adapter.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * RxJava's stock factory; it decides which return types are supported and builds the
     * Observables this class decorates.
     */
    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit goes on
        // to the next registered factory.
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            // Passed through so that Retrofit converts the body into the same type the wrapped
            // adapter expects.
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            // RxJava's adapter also builds Single and Completable, which are not Observables; they
            // are handed back unwrapped, so their errors keep their raw type.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            // onErrorResumeNext replaces only the error; emitted values pass through unchanged.
            return ((Observable<Object>) adapted).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    return Observable.error(asRetrofitException(throwable));
                }
            });
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                // The URL is taken from the request that produced this response.
                return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
