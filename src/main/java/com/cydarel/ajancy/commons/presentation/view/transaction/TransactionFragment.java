/*
 * Base screen for a paged list of transactions, generic over its presenter and view types.
 * onViewCreated sets up the RecyclerView with a linear layout, a TransactionAdapter and a
 * pagination scroll listener, and shows the progress row. The presenter, stored by bindPresenter,
 * delivers results through showTransactions, which appends the rows, toggles the empty view and
 * hides the progress row. Each onLoadMore callback shows the progress row again and asks the
 * presenter for more, so the progress row is on exactly while a load is awaited.
 */
package com.cydarel.ajancy.commons.presentation.view.transaction;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.presentation.base.transaction.TransactionListPresenter;
import com.cydarel.ajancy.commons.presentation.view.BaseFragment;
import com.cydarel.ajancy.commons.presentation.view.transaction.adapter.TransactionAdapter;
import com.cydarel.ajancy.commons.util.PaginationRecyclerOnScrollListener;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

import java.util.List;

public abstract class TransactionFragment<P extends TransactionListPresenter<V>, V extends TransactionView>
        extends BaseFragment<P, V> implements TransactionView {

    View emptyView;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout progressView;
    TextView loadingText;
    protected P presenter;
    private RecyclerView recyclerView;
    private TransactionAdapter adapter;
    /**
     * The listener is created with the fragment but only touches progressView and presenter when
     * onLoadMore fires. That can only happen after onViewCreated has attached it to the list, and
     * the presenter must be bound by then.
     */
    private RecyclerView.OnScrollListener scrollListener = new PaginationRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            progressView.setVisibility(View.VISIBLE);
            presenter.loadTrips();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout.list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.layoutManager = new LinearLayoutManager(getContext());
        recyclerView = (RecyclerView) view.findViewById(AppResources.Id.list);
        // setHasFixedSize tells RecyclerView that item changes won't alter the list's own size, so
        // inserts don't trigger a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TransactionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        loadingText = (TextView) view.findViewById(AppResources.Id.loadingTxt);
        emptyView = view.findViewById(AppResources.Id.empty_view);
        progressView = (LinearLayout) view.findViewById(AppResources.Id.progress_view);
        // The progress row stays visible from the start until the first showTransactions call
        // hides it.
        progressView.setVisibility(View.VISIBLE);

        // A failed font load or a missing label view is printed and ignored, and both texts keep
        // their default font.
        try {
            Typeface typeface = TypefaceHelper.get(view.getContext(), getString(AppResources.String.iran_sans_font));
            ((TextView) view.findViewById(AppResources.Id.emptylistlable)).setTypeface(typeface);
            loadingText.setTypeface(typeface, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void bindPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * This must only run after onViewCreated, since it uses the adapter, empty view and progress
     * view created there.
     */
    @Override
    public void showTransactions(List<Transaction> trips) {
        adapter.addTransactions(trips);
        // Emptiness is checked after appending, so the empty view appears only when no page so far
        // has had any rows. An empty later page keeps the existing rows shown.
        if (adapter.isEmpty())
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }
}
