/*
 * Shared base for presenters that list trips. On the first attach it creates a paged source from
 * the subclass and observes it, adding each page to the trips cache and then appending it to the
 * view. Later attaches, while the source exists, redraw the whole cache instead of starting over.
 * refresh asks the same source for its next page and onStop cancels it. removeTrip and replaceTrip
 * edit the cache by trip id and redraw the full list.
 */
package com.cydarel.ajancy.commons.presentation.base.trips;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.PagedSource;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.BasePresenter;
import com.cydarel.ajancy.commons.presentation.view.trip.TripListView;
import com.cydarel.ajancy.commons.session.AuthStorage;

import java.util.ArrayList;
import java.util.List;

public abstract class TripsPresenter<V extends TripListView> extends BasePresenter<V> {


    protected V view;
    protected DataRepository repository;
    protected AuthStorage locator;
    private PagedSource<List<Trip>> tripsQuery;
    /**
     * Public and mutable. Holds every page received so far in arrival order, and keeps duplicates
     * if a page repeats a trip.
     */
    public List<Trip> trips = new ArrayList<>();

    public void setLocator(AuthStorage locator) {
        this.locator = locator;
    }

    public void setRepository(DataRepository repository) {
        this.repository = repository;
    }

    protected void showTrips(List<Trip> trips) {
        if(view != null) {
            view.showTrips(trips);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(V view) {
        // The base class wires up progress events. The view is stored before loadTrips, which
        // needs it to show cached trips.
        super.attachView(view);
        this.view = view;
        loadTrips();
    }

    protected void loadTrips() {
        if(tripsQuery == null) {
            tripsQuery = createTripsSource();
            tripsQuery.observe(new UseCaseCallback() {
                @Override
                public void onNext(UseCase useCase, Object data) {
                    // Unchecked cast: the source must emit List<Trip>. mergeTrips runs first, so
                    // the cache already holds a page by the time the view receives it.
                    List<Trip> page = (List<Trip>) data;
                    mergeTrips(page);
                    appendTrips(page);
                }

                @Override
                public void onCompleted(UseCase useCase) {
                    System.out.println("completeeeeeddddddddddddd");
                }

                @Override
                public void onError(UseCase useCase, Throwable e) {
                    e.printStackTrace();
                    // Passes the current view field, which is null after detachView.
                    ErrorHandler.showError(e, view);
                }
            });
        } else {
            // query already running: show what has been loaded so far
            showTrips(trips);
        }
    }

    protected void appendTrips(List<Trip> page) {
        if(view != null) {
            view.appendTrips(page);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        view = null;
    }

    @Override
    public void onStop() {
        // The query is kept, so the next attach redraws the cached trips and later pages are
        // added to them.
        if(tripsQuery != null) {
            tripsQuery.cancel();
        }
    }

    private void mergeTrips(List<Trip> page) {
        // trips is public and can be set to null from outside; in that case an empty list is
        // restored before adding.
        if(trips == null) {
            trips = new ArrayList<>();
        }

        trips.addAll(page);
    }

    protected abstract PagedSource<List<Trip>> createTripsSource();

    public abstract void bindViews();
    public abstract void unbindViews();

    protected void removeTrip(Trip trip) {
        // Only the first trip with a matching id is looked up. When no trip has that id, nothing
        // is removed or redrawn.
        if(findTrip(trip.getId()) != null) {
            trips.remove(findTrip(trip.getId()));
            showTrips(trips);
        }
    }

    protected void replaceTrip(Trip trip) {
        Trip oldTrip;
        if((oldTrip = findTrip(trip.getId())) != null) {
            // indexOf finds the old trip's slot so the new trip keeps its position. For example,
            // replacing the trip at index 2 of a 5-item list leaves the new trip at index 2.
            int pos = trips.indexOf(oldTrip);
            trips.remove(pos);
            trips.add(pos, trip);
            showTrips(trips);
        }
    }

    protected Trip findTrip(String id) {
        for(Trip trip: trips) {
            // Calls equals on each cached trip's id, so every cached trip needs a non-null id. A
            // null id argument simply matches nothing and returns null.
            if(trip.getId().equals(id)) {
                return trip;
            }
        }
        return null;
    }

    /**
     * Asks for the next page of the query started on the first attach.
     */
    public void refresh() {
        // Does nothing before the first attach has created the source.
        if(tripsQuery != null) {
            tripsQuery.loadNextPage();
        }
    }
}
