/*
 * Exercises the app's local store directly. The test registers itself on the default EventBus so
 * that its three subscribers append the store's insert, update and delete events in order. It then
 * writes a passenger, trips and sub-trips, reads them back, changes one state and runs the cleanup
 * of cancelled trips. @After unregisters it, so later tests' stores do not reach this list.
 */
package com.cydarel.ajancy.commons.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.cydarel.ajancy.Provided.provided;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.dao.event.EntityDeletedEvent;
import com.cydarel.ajancy.commons.data.dao.event.EntityInsertedEvent;
import com.cydarel.ajancy.commons.data.dao.event.EntityUpdatedEvent;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.SubTrip;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The local store the app's component opens (aber-db through SchemaDaoMaster.UpgradeOpenHelper). */
public class LocalDataRepositoryTest extends PassengerTestCase {

    /**
     * Subscribers use EventBus's default posting mode, so each entry is appended on the thread
     * that posted the event. The list is compared whole at the end, so any extra or reordered
     * event fails.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onInserted(EntityInsertedEvent<?> event) {
        events.add("inserted");
    }

    @Subscribe
    public void onUpdated(EntityUpdatedEvent<?> event) {
        events.add("updated");
    }

    @Subscribe
    public void onDeleted(EntityDeletedEvent<?> event) {
        events.add("deleted");
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void storesPassengerAndTripsWithSubTripsAndReadsThemBack() throws Exception {
        LocalDataRepository local = (LocalDataRepository) provided("dataRepositoryProvider");
        // The user id must match the passenger's id so that getCurrentTrip resolves this
        // passenger's open trip.
        BaseApplication.getComponent().authStorage().setUserId("p-31");
        // Registration comes after the repository is fetched, so only events from the writes below
        // are recorded.
        EventBus.getDefault().register(this);

        Passenger passenger = new Passenger();
        passenger.setId("p-31");
        passenger.setFirstName("Sara");
        // The current trip id names t-2 before that trip is stored; the link is resolved only when
        // the passenger is read back.
        passenger.setCurrentTripId("t-2");
        local.savePassenger(passenger).toBlocking().first();
        local.store(trip("t-1", TripState.COMPLETED, 1000L));
        local.store(trip("t-2", TripState.ACCEPTED, 2000L));
        // Sub-trips are tied to their trip by parent id: t-2 gets two, and t-3 gets one.
        local.store(new SubTrip("s-1", "t-2", "Azadi Sq", new Point(35.70, 51.33), "Vanak Sq", new Point(35.75, 51.41)));
        local.store(new SubTrip("s-2", "t-2", "Vanak Sq", new Point(35.75, 51.41), "Tajrish", new Point(35.80, 51.43)));
        local.store(trip("t-3", TripState.CANCELED, 3000L));
        local.store(new SubTrip("s-3", "t-3", "Azadi Sq", new Point(35.70, 51.33), "Tajrish", new Point(35.80, 51.43)));

        Passenger stored = local.getPassenger().toBlocking().first();
        assertEquals("Sara", stored.getFirstName());
        Trip current = stored.getCurrentTrip();
        assertEquals(TripState.ACCEPTED, current.getState());
        assertEquals(2, current.getSubTrips().size());
        assertEquals("Tajrish", local.getById(SubTrip.class, "s-2").getEndAddress());
        // This check relies on Point taking latitude first: the end point (35.75, 51.41) reports
        // longitude 51.41.
        assertEquals(51.41, local.getById(SubTrip.class, "s-1").getEndLocation().longitude(), 1e-9);
        // the signed-in passenger's open trip
        assertEquals("t-2", local.getCurrentTrip().toBlocking().first().getId());

        // updateTripState returns the updated trip, and reading t-2 afterwards shows the stored
        // copy agrees.
        assertEquals(TripState.ARRIVED, local.updateTripState("t-2", TripState.ARRIVED).toBlocking().first().getState());
        assertEquals(TripState.ARRIVED, local.getTrip("t-2").toBlocking().first().getState());

        // cancelled and expired trips go, with their sub-trips
        local.cancelExpiredTrips().toBlocking().first();
        // Only one deletion event is expected, so of t-1 (completed), t-2 (accepted) and t-3
        // (cancelled), only t-3 goes. t-2's sub-trip keeps its parent.
        assertNull(local.getById(Trip.class, "t-3"));
        assertNull(local.getById(SubTrip.class, "s-3"));
        assertEquals("t-2", local.getById(SubTrip.class, "s-1").getParentId());

        // only trips are audited: three stored, one state change, one deleted
        assertEquals(List.of("inserted", "inserted", "inserted", "updated", "deleted"), events);
    }

    /**
     * Every trip built here belongs to p-31 and starts at the same point; only id, state and date
     * differ.
     */
    private static Trip trip(String id, TripState state, long date) {
        Trip trip = new Trip();
        trip.setId(id);
        trip.setPassengerId("p-31");
        trip.setState(state);
        trip.setDate(date);
        trip.setStartAddress("Azadi Sq");
        trip.setStartLocation(new Point(35.70, 51.33));
        return trip;
    }
}
