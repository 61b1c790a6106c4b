/*
 * Adapts the shared trip list fragment to passenger history. It supplies TripHistoryAdapter for
 * the rows, a TripHistoryPresenter prepared by the app component, and the history image shown when
 * the list is empty.
 */
package com.cydarel.ajancy.passenger.presentation.view.history;

import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.trip.TripListFragment;
import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripListAdapter;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.history.TripHistoryPresenter;

public class TripHistoryFragment extends TripListFragment<TripHistoryPresenter, TripHistoryView> implements TripHistoryView {

    @Override
    protected TripListAdapter createAdapter() {
        return new TripHistoryAdapter();
    }

    @Override
    protected PresenterProvider<TripHistoryPresenter> createPresenterProvider() {
        // A raw PresenterProvider. Each getPresenter call builds a new TripHistoryPresenter and
        // returns whatever injectTripHistoryPresenter gives back for it.
        return new PresenterProvider() {

            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public TripHistoryPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectTripHistoryPresenter(new TripHistoryPresenter());
            }
        };
    }

    @Override
    protected int getEmptyImageResId() {

        return R.drawable.history_empty_img;
    }


}
