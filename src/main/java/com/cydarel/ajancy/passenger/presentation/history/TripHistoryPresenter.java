/*
 * Supplies trip history pages by wrapping the inherited repository in a GetPagedTrips source; the
 * view binding and lifecycle hooks are left empty.
 */
package com.cydarel.ajancy.passenger.presentation.history;

import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.domain.usecase.GetPagedTrips;
import com.cydarel.ajancy.commons.domain.usecase.PagedSource;
import com.cydarel.ajancy.commons.presentation.base.trips.TripsPresenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.passenger.presentation.view.history.TripHistoryView;

import java.util.List;

public class TripHistoryPresenter extends TripsPresenter<TripHistoryView> {

    @Override
    protected PagedSource<List<Trip>> createTripsSource() {
        // repository must already be set, as TripHistoryPresenterMembersInjector does through
        // setRepository, or null is passed to GetPagedTrips.
        return new GetPagedTrips(repository);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void unbindViews() {

    }

    @Override
    public void setLifecycle(Lifecycle lifecycle) {

    }

    @Override
    protected Lifecycle getLifecycle() {
        return null;
    }


}
