/*
 * Loads a paged list of transactions from a repository and pushes the latest list to whichever
 * view is attached. attachView stores the view and starts a single PagedTransactionList task,
 * which is built from the repository field at that moment, so setRepository must run first. The
 * task's callback replaces the stored list on each result and shows it if a view is still
 * attached. Error or completion clears the task so that a later attach starts a new one. onStop
 * cancels a running task, and loadTrips asks it for more.
 */
package com.cydarel.ajancy.commons.presentation.base.transaction;

import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.PagedTransactionList;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.presentation.view.transaction.TransactionView;
import com.cydarel.ajancy.commons.session.AuthStorage;

import java.util.ArrayList;
import java.util.List;

public class TransactionListPresenter<V extends TransactionView> implements Presenter<V> {

	protected V view;
	private DataRepository repository;
	private AuthStorage dataSource;
	private List<Transaction> transactions = new ArrayList<>();
	private PagedTransactionList transactionsTask;

	@Override
	public void onStart() {

	}

	@Override
	public void attachView(V view) {
		this.view = view;
		loadTransactions();
	}

	@Override
	public void detachView() {
		this.view = null;
	}

	@Override
	public void onStop() {
		if (transactionsTask != null) {
			transactionsTask.cancel();
		}
	}

	@Override
	public void setLifecycle(Lifecycle lifecycle) {

	}

	/**
	 * A task is created only when none is active, so attaching again while a load runs reuses the
	 * existing subscription instead of starting a second one.
	 */
	private void loadTransactions() {
		if (transactionsTask == null) {
			transactionsTask = new PagedTransactionList(repository);
			transactionsTask.observe(new UseCaseCallback() {
				@Override
				public void onNext(UseCase useCase, Object result) {
					onTransactions(useCase, (List) result);
				}

				public void onTransactions(UseCase useCase, List<Transaction> list) {
					// Each emitted result replaces the stored list rather than being appended to
					// it.
					transactions = list;
					showTransactions();
				}

				@Override
				public void onError(UseCase useCase, Throwable e) {
					e.printStackTrace();
					// Clearing the task lets the next attachView start a fresh load; until then
					// loadTrips and stopLoading do nothing.
					transactionsTask = null;
					ErrorHandler.showError(e, view);
				}

				@Override
				public void onCompleted(UseCase useCase) {
					transactionsTask = null;
				}
			});
		}
	}

	/**
	 * Asks the running load for its next page; the list screen calls it when scrolled near the end.
	 */
	public void loadTrips() {
		if (transactionsTask != null) {
			transactionsTask.loadNextPage();
		}
	}

	private void showTransactions() {
		// Results that arrive after detachView are kept in the field but not shown.
		if (view != null) {
			view.showTransactions(transactions);
		}
	}

	public void setRepository(DataRepository repository) {
		this.repository = repository;
	}

	public void setDataSource(AuthStorage dataSource) {
		this.dataSource = dataSource;
	}

	public void stopLoading() {
		if (transactionsTask != null) {
			transactionsTask.unsubscribe();
		}
	}
}
