/*
 * Base trip list screen that inflates a list layout and wires a RecyclerView to an adapter
 * supplied by the subclass. A pagination scroll listener shows the progress row and asks the
 * presenter to refresh, and showTrips or appendTrips hide that row again. It also sets up the
 * empty-state views and fonts. The presenter arrives through bindPresenter and is used without a
 * null check, so it must be bound before the user scrolls or presses a dialog button.
 */
package com.cydarel.ajancy.commons.presentation.view.trip;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.commons.AppResources;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.presentation.base.trips.TripsPresenter;
import com.cydarel.ajancy.commons.presentation.view.BaseFragment;
import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripListAdapter;
import com.cydarel.ajancy.commons.util.PaginationRecyclerOnScrollListener;
import com.cydarel.ajancy.commons.util.TypefaceHelper;

import java.util.List;

/**
 * Base list screen for trips; subclasses supply the adapter and the empty-state image, and the
 * presenter is handed over through bindPresenter.
 */
public abstract class TripListFragment<P extends TripsPresenter<V>, V extends TripListView> extends BaseFragment<P, V> implements TripListView {

    protected P presenter;
    private TripListAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    TextView loadingText;
    ImageView emptyImage;
    protected LinearLayout progressView;
    View emptyView;
    private MaterialDialog errorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout.list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // recycler view
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = view.findViewById(AppResources.Id.list);
        // Tells RecyclerView that item changes never change its own size, so it can skip a full
        // relayout on adapter updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade when an item is rebound with new
        // data; only SimpleItemAnimator offers this switch, hence the type check.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }

        // showTrips and appendTrips use the adapter without a check, so they only work after
        // onViewCreated has set it.
        adapter = createAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PaginationRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The progress row shown here is hidden again by showTrips or appendTrips when the
                // next data arrives.
                progressView.setVisibility(View.VISIBLE);
                presenter.refresh();
            }
        });

        //empty views
        emptyView = view.findViewById(AppResources.Id.empty_view);
        emptyImage = view.findViewById(AppResources.Id.emptylistImg);
        loadingText = view.findViewById(AppResources.Id.loadingTxt);
        progressView = view.findViewById(AppResources.Id.progress_view);
        // A failed font lookup is caught and printed, so the screen still renders with the default
        // typeface.
        try {
            Typeface tpIranSans = TypefaceHelper.get(view.getContext(),
                    getString(AppResources.String.iran_sans_font));
            ((TextView) view.findViewById(AppResources.Id.emptylistlable)).setTypeface(tpIranSans, Typeface.BOLD);
            loadingText.setTypeface(tpIranSans, Typeface.BOLD);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int emptyImageResId = getEmptyImageResId();
        // Zero means the subclass supplies no image, and the layout's own background is left in
        // place.
        if (emptyImageResId != 0) {
            emptyImage.setBackgroundResource(emptyImageResId);
        }

    }

    @Override
    protected String getScreenName() {
        // Reports the runtime subclass's name, so a subclass named PastTrips reports "PastTrips".
        return getClass().getSimpleName();
    }

    protected abstract TripListAdapter createAdapter();

    @Override
    protected void bindPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTrips(List<Trip> list) {
        adapter.setTrips(list);
        // Emptiness is checked after the replacement, so passing an empty list shows the empty
        // view.
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void appendTrips(List<Trip> list) {
        adapter.addTrips(list);
        // An empty page appended to a non-empty adapter keeps the content visible; the empty view
        // appears only if nothing has been loaded at all.
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMessage) {
        super.showError(errorMessage);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }


    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void hideLoading() {
        // The network-problem dialog is built once and shown again on each later call.
        if (errorDialog == null) {
            errorDialog = new MaterialDialog.Builder(getActivity())
                    .title(AppResources.String.title_dialog_network_problem)
                    .content(AppResources.String.message_network_problem)
                    .positiveText(AppResources.String.txt_dialog_retry)
                    .negativeText(AppResources.String.txt_dialog_negative)
                    .canceledOnTouchOutside(false)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            presenter.unbindViews();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            presenter.bindViews();
                        }
                    })
                    .build();
        }
        errorDialog.show();
    }

    /**
     * Return 0 to keep the layout's default empty image.
     */
    protected abstract int getEmptyImageResId();
}
