package com.cydarel.ajancy.commons.domain.usecase;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func2;

/**
 * Counts down once a second. Each item is end minus the current range value.
 */
public class CountdownRequest extends ObservableRequest<Integer> {

    private int start;
    private int end;
    private int remaining;

    public CountdownRequest setStart(int start) {
        this.start = start;
        return this;
    }

    public CountdownRequest setEnd(int end) {
        this.end = end;
        return this;
    }

    public int getRemaining() {
        return remaining;
    }

    @Override
    protected Observable<Integer> createObservable() {
        // range(start, count) takes a count as its second argument, not an end value, so it gets
        // end minus start. With start 0 and end 5 it emits 5, 4, 3, 2, 1. With start 1 and end 5
        // it emits 4, 3, 2, 1.
        return Observable.range(start, end - start).
                zipWith(Observable.interval(1, TimeUnit.SECONDS), new Func2<Integer, Long, Integer>() {
                    @Override
                    public Integer call(Integer value, Long aLong) {
                        // Written on the computation thread that runs the interval, and read
                        // through getRemaining with no synchronization.
                        remaining = end - value;
                        return remaining;
                    }
                });
    }

}
