/*
 * Loads pages of Transaction lists from the repository, one list per requested page.
 */
package com.cydarel.ajancy.commons.domain.usecase;

import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.model.Page;

import java.util.List;

import rx.Observable;

public class PagedTransactionList extends PagedRequest<List<Transaction>> {

    private DataRepository repository;

    public PagedTransactionList(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Transaction>> loadPage(Page page) {
        // The page number and size come from the Page built in PagedRequest.loadNextPage.
        return repository.getTransactionsPage(page);
    }

}
