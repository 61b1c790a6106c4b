/*
 * A use case that also takes requests to load its next page.
 */
package com.cydarel.ajancy.commons.domain.usecase;

public interface PagedSource<T> extends UseCase<T> {

    void loadNextPage();

}
