/*
 * Feeds page descriptors into a PublishSubject and loads each one in turn, delivering the results
 * to one callback. observe subscribes once and asks for the first page; each loadNextPage then
 * pushes the next numbered page. concatMap loads the pages strictly one after another, each on a
 * new thread, and observes them on the main thread.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.domain.model.Page;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public abstract class PagedRequest<T> implements PagedSource<T> {

    private Subscription subscription;
    private PublishSubject<Page> pages = PublishSubject.create();
    private int pageSize = 10;
    /**
     * Counts the pages already requested; it starts at 0, so the first page is number 1.
     */
    private int page;

    protected abstract Observable<T> loadPage(Page page);

    private Observable<T> pagedObservable() {
        return pages.
                concatMap(new Func1<Page, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Page page) {
                        return loadPage(page).
                                subscribeOn(Schedulers.newThread()).
                                observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Does nothing; unsubscribe is what ends the stream.
     */
    @Override
    public void cancel() {
    }

    /**
     * Ends the paged subscription, so a later observe subscribes again.
     */
    public void unsubscribe() {
        if (subscription != null) {
            // The page counter is not reset, so after a new observe the numbering carries on from
            // the last page.
            subscription.unsubscribe();
        }
    }

    @Override
    public void observe(final UseCaseCallback<T> callback) {
        // While a subscription is live, a second observe is ignored and its callback never
        // receives anything.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = pagedObservable().subscribe(new Observer<T>() {
                @Override
                public void onCompleted() {
                    callback.onCompleted(PagedRequest.this);
                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(PagedRequest.this, e);
                }

                @Override
                public void onNext(T t) {
                    callback.onNext(PagedRequest.this, t);
                }
            });
            // Must follow subscribe, because a PublishSubject drops items pushed before anyone is
            // subscribed.
            loadNextPage();
        }
    }

    @Override
    public void loadNextPage() {
        page += 1;
        final int number = page;
        pages.onNext(new Page() {
            @Override
            public int size() {
                return pageSize;
            }

            @Override
            public int number() {
                // Keeps the count taken when the page was made, however late it is read.
                return number;
            }
        });
    }

}
