/*
 * Runs a trip receipt screen's presenter. Attaching shows an empty state. loadTrip fetches a trip
 * by id through the data repository, then shows the trip and initializes the map. A null trip or a
 * failed fetch only dismisses loading. setLifecycle gives the inherited subscriptions object a
 * Navigator delegate, and getLifecycle returns it. detachView destroys it.
 */
package com.cydarel.ajancy.passenger.presentation.receipt;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.passenger.domain.usecase.GetTripUseCase;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.view.receipt.TripReceiptView;

public class ReceiptPresenter extends BasePresenter<TripReceiptView> {

    /**
     * Set by loadTrip and cleared in onCompleted or onError. Nothing in this class cancels it.
     */
    private GetTripUseCase getTripTask;
    private DataRepository dataRepository;
    private TripReceiptView view;

    public void setDataRepository(DataRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(TripReceiptView view) {
        this.view = view;
        // The empty state appears on every attach, even after an earlier trip was shown, and stays
        // until loadTrip delivers a trip.
        if (view != null)
            view.showEmptyState();
    }

    @Override
    public void detachView() {
        view = null;
        subscriptions.destroy();
        viewEvents.clearDelegate();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {
        // The lifecycle passed in must be a Navigator, or this cast throws ClassCastException.
        subscriptions.setDelegate((Navigator) lifecycle);
    }

    @Override
    protected Lifecycle getLifecycle() {
        return subscriptions;
    }

    //region HTTP Connection

    public void loadTrip(String tripId) {
        // There is no in-progress guard. A second call replaces the reference while the first
        // fetch keeps running, and that first fetch's callbacks can still show its trip or clear
        // the field.
        getTripTask = new GetTripUseCase(dataRepository);
        getTripTask.setTripId(tripId)
                .observe(new UseCaseCallback<Trip>() {
                    @Override
                    public void onNext(UseCase method, Trip trip) {
                        onTripLoaded(method, trip);
                    }

                    @Override
                    public void onCompleted(UseCase method) {
                        getTripTask = null;
                    }

                    @Override
                    public void onError(UseCase method, Throwable throwable) {
                        getTripTask = null;
                        // Like attachView, these callbacks null-check the view, so a result
                        // arriving after detach is ignored.
                        if (view != null)
                            view.dismissLoading();
                    }

                    public void onTripLoaded(UseCase method, Trip trip) {
                        if (view == null)
                            return;
                        // A null trip is handled like a failure: loading is dismissed and nothing
                        // is shown.
                        if (trip == null) {
                            view.dismissLoading();
                            return;
                        }
                        view.showTrip(trip);
                        // The map is initialized only after the trip has been shown.
                        view.initMap();
                    }
                });
    }

    //endregion
}
