/*
 * Receives items, completion and errors, each together with the use case that produced them.
 */
package com.cydarel.ajancy.commons.domain.usecase;

public interface UseCaseCallback<T> {

    void onCompleted(UseCase useCase);

    void onError(UseCase useCase, Throwable e);

    void onNext(UseCase useCase, T result);

}
