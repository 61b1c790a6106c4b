/*
 * A cancellable unit of work whose results reach a callback through observe.
 */
package com.cydarel.ajancy.commons.domain.usecase;

public interface UseCase<T> {

    void cancel();

    void observe(UseCaseCallback<T> callback);

}
