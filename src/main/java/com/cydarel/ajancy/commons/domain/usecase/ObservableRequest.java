/*
 * Base for one-shot requests. A subclass supplies the observable; observe runs it on a new thread
 * and hands items, completion and errors to a callback on the Android main thread, while execute
 * runs it blocking on the caller's thread. cancel, observe and the status getters share the
 * subscription and two volatile flags, and each observe starts from a cancelled state.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ObservableRequest<T> implements UseCase<T> {

    /**
     * Held so that cancel and isInProgress can reach the current run; it is null before the first
     * observe and after cancel.
     */
    private Subscription subscription;
    /**
     * Written from the observer callbacks and read from other threads, hence volatile.
     */
    private volatile boolean completed = false;
    private volatile boolean failed = false;

    protected abstract Observable<T> createObservable();

    @Override
    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        completed = false;
        failed = false;
        subscription = null;
    }

    @Override
    public void observe(final UseCaseCallback<T> callback) {
        // Each observe resets the flags and replaces the subscription. A run that was already
        // going is unsubscribed first.
        cancel();
        completed = false;
        failed = false;
        subscription = createObservable().
                subscribeOn(subscribeScheduler()).
                observeOn(observeScheduler()).
                subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onCompleted(ObservableRequest.this);
                        }
                        // Set after the callback returns, so inside onCompleted isCompleted still
                        // reads false.
                        completed = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(ObservableRequest.this, e);
                        }
                        failed = true;
                    }

                    @Override
                    public void onNext(T t) {
                        if (callback != null) {
                            callback.onNext(ObservableRequest.this, t);
                        }
                    }
                });
    }

    /**
     * Work runs on the scheduler from Schedulers.newThread(). Subclasses can override this.
     */
    protected Scheduler subscribeScheduler() {
        return Schedulers.newThread();
    }

    protected Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public T execute() {
        // Bypasses the schedulers and the flags; first() blocks the caller and throws if the
        // observable ends without an item.
        return createObservable().toBlocking().first();
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isInProgress() {
        // A cancelled request reads false here because cancel clears the subscription.
        return !completed && !failed && subscription != null && !subscription.isUnsubscribed();
    }

}
