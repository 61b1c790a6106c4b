/*
 * Shows the passenger's reserved trips using TripsAdapter rows, with its own empty-state image.
 * Pressing a row's cancel button opens a CancelReserveTripDialog. Confirming calls
 * presenter.fetchTrip with that row's trip, and either choice dismisses the dialog.
 * showCancelDeniedMessage shows a long toast when the presenter reports the cancel was refused.
 */
package com.cydarel.ajancy.passenger.presentation.view.reserve;

import android.widget.Toast;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.trip.TripListFragment;
import com.cydarel.ajancy.commons.presentation.view.trip.adapter.TripListAdapter;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.reserve.ReservePresenter;
import com.cydarel.ajancy.passenger.presentation.view.custom.CancelReserveTripDialog;

public class ReserveTripsFragment extends TripListFragment<ReservePresenter, ReserveTripsView> implements ReserveTripsView {

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.pending_reserved_empty_img;
    }

    @Override
    protected PresenterProvider<ReservePresenter> createPresenterProvider() {
        // Each getPresenter call builds a new ReservePresenter injected through the application
        // component.
        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public ReservePresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectReservePresenter(new ReservePresenter());
            }
        };
    }

    @Override
    protected TripListAdapter createAdapter() {
        // The stored locale is passed to the adapter, which uses it to choose between Jalali and
        // Gregorian date text.
        String language = PassengerApplication.getAppComponent().appSettings().getLocale();
        TripsAdapter adapter = new TripsAdapter(language);
        adapter.setListener(new TripsAdapter.TripClickListener() {
            @Override
            public void onTripClick(final Trip trip) {
                // The trip is captured as final so the dialog callbacks act on the row that was
                // tapped.
                final CancelReserveTripDialog dialog = CancelReserveTripDialog.newInstance(getResources().getString(R.string.cancel_reserve_trip_dialog_message));
                dialog.setListener(new CancelReserveTripDialog.DialogActionListener() {
                    @Override
                    public void onPositiveClicked() {
                        presenter.fetchTrip(trip);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClicked() {
                        dialog.dismiss();
                    }
                });

                // The tag lets the fragment manager identify this dialog instance.
                dialog.show(getFragmentManager(), "cancelReserveTrip");
            }
        });
        return adapter;
    }

    @Override
    public void showCancelDeniedMessage() {
        Toast.makeText(getContext(), getString(R.string.txt_message_cancel_trip_denied), Toast.LENGTH_LONG).show();
    }

}
