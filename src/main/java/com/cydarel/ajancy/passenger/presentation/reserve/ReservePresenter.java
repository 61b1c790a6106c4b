/*
 * Presents the passenger's reserved-trip list, building on TripsPresenter with a PagedTripList
 * source. Between onStart and onStop it listens on the default EventBus for entity updates and
 * keeps the list in step. Reserved trips that become canceled or expired are removed, and other
 * updated reserved trips are replaced. fetchTrip sends a CancelTripRequest for one trip. When the
 * error listener sees an HTTP 400, the view shows a cancel-denied message.
 */
package com.cydarel.ajancy.passenger.presentation.reserve;

import com.cydarel.ajancy.commons.data.dao.event.EntityUpdatedEvent;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.domain.usecase.CancelTripRequest;
import com.cydarel.ajancy.commons.domain.usecase.PagedSource;
import com.cydarel.ajancy.commons.domain.usecase.PagedTripList;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.trips.TripsPresenter;
import com.cydarel.ajancy.commons.presentation.errors.RetrofitErrorListener;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.service.remote.aber.error.ErrorKind;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;
import com.cydarel.ajancy.passenger.presentation.view.reserve.ReserveTripsView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservePresenter extends TripsPresenter<ReserveTripsView> {

    /**
     * Non-null only while a request is running. onCompleted and onError both clear it, which lets
     * fetchTrip start the next request.
     */
    private CancelTripRequest tripDetailUseCase;

    @Override
    public void bindViews() {

    }
    @Override
    public void unbindViews() {

    }

    /**
     * No lifecycle is used here: setLifecycle drops its argument and getLifecycle returns null.
     */
    @Override
    public void setLifecycle(Lifecycle lifecycle) {
        //ignore
    }

    @Override
    protected Lifecycle getLifecycle() {
        return null;
    }


    /**
     * Delivered on the main thread, so changes to the list can reach the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDaoUpdateEvent(EntityUpdatedEvent event) {
        // isInstance is false for a null entity, so only Trip updates get past this check.
        if (Trip.class.isInstance(event.getEntity())) {
            Trip trip = (Trip) event.getEntity();
            // Updates to trips that are not reservations are ignored.
            if (trip != null && trip.getIsReserve()) {
                if (trip.getState() == TripState.CANCELED || trip.getState() == TripState.EXPIRED) {
                    removeTrip(trip);
                } else {
                    replaceTrip(trip);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register call in onStart. Without it the default bus would keep
        // delivering events to a stopped presenter.
        EventBus.getDefault().unregister(this);
    }

    private void closeScreen() {
        if (view != null) {
            view.showCancelDeniedMessage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        getErrorListener().addListener(new RetrofitErrorListener() {
            @Override
            protected void onRetrofitError(RetrofitException e) {
                if (e.getKind() == ErrorKind.HTTP) {
                    // Only HTTP errors with status 400 trigger the cancel-denied message. This
                    // listener ignores other kinds of error and other status codes.
                    if(e.getResponse().code() == 400){
                        closeScreen();
                    }

                }
            }
        });
        EventBus.getDefault().register(this);
    }


    @Override
    protected PagedSource<List<Trip>> createTripsSource() {
        return new PagedTripList(repository);
    }

    public void fetchTrip(Trip trip) {

        // A call made while a request is running does nothing, so repeated taps send only one
        // cancel request.
        if (tripDetailUseCase == null) {
            tripDetailUseCase = new CancelTripRequest(repository);
            tripDetailUseCase.setTripId(trip.getId())
                    .observe(new UseCaseCallback<Trip>() {
                        @Override
                        public void onNext(UseCase useCase, Trip result) {
                            onTripResult(useCase, result);
                        }

                        @Override
                        public void onCompleted(UseCase useCase) {
                            tripDetailUseCase = null;
                        }

                        public void onTripResult(UseCase useCase, Trip result) {
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable error) {
                            tripDetailUseCase = null;
                            // Handed to the error listener first, so the 400 check registered in
                            // onStart can react, and then to the general error handler.
                            getErrorListener().onError(error);
                            ErrorHandler.showError(error, view);
                        }
                    });
        }

    }
}
