/*
 * Checks that trip changes made on the test server reach the running app as push messages, with
 * the app's own classes wired as in production. Each test signs in a fresh user, requests a trip
 * and registers itself on the EventBus. It then starts the push service through the launcher the
 * component provides and waits until the server sees the client connected. awaitEvent matches
 * collected events by class name and clears the list on a match. After each step the repository's
 * stored trip and the latest notification title are checked.
 */
package com.cydarel.ajancy.passenger.service.mqtt;

import static com.cydarel.ajancy.Provided.provided;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.Trips;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.repository.AppDataRepository;
import com.cydarel.ajancy.commons.event.TripEvent;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.service.PassengerMqttLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The booted app receives the stand-in's trip moves as MQTT pushes on NOTIFICATIONS.<userId>. */
public class PushMessageTest extends PassengerTestCase {

    /**
     * Filled by onTripEvent; awaitEvent clears it whenever it finds a match, so each wait sees
     * only events that came after the previous match.
     */
    private final List<TripEvent> events = new ArrayList<>();
    /**
     * The repository the push handling writes to, taken from the component in tripWithPushes and
     * read by stored.
     */
    private AppDataRepository repository;

    @Subscribe
    public void onTripEvent(TripEvent event) {
        events.add(event);
    }

    @After
    public void unregister() {
        // Without this, the instance would stay registered on the default bus and keep collecting
        // events from later tests.
        EventBus.getDefault().unregister(this);
    }

    /** A trip of a newly signed-in passenger, whose push client is then connected. */
    private String tripWithPushes(String mobile, Date reserveDate) {
        String userId = signIn(mobile, "Maryam", "Hosseini").getUserId();
        repository = provided("mqttRepositoryProvider");
        String tripId = Trips.request(reserveDate).getId();
        // Registered before the service starts, so no event posted for the pushes below is missed.
        EventBus.getDefault().register(this);
        // as Home's booking presenter starts it, through the launcher the component provides
        ((PassengerMqttLauncher) provided("serviceProvider")).startService();
        // Waits up to 100 pump steps for the server to report this user's client connected, then
        // pumps four more before any trip change is sent.
        for (int i = 0; i < 100 && !server.pushClientConnected(userId); i++) {
            pump(1);
        }
        pump(4);
        return tripId;
    }

    @Test
    public void acceptedArrivedAndCompletedTripsArriveAsPushes() {
        // The app under test is the real PassengerApplication, and its component is the same one
        // BaseApplication returns.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PassengerApplication);
        assertSame(PassengerApplication.getAppComponent(), BaseApplication.getComponent());
        String tripId = tripWithPushes("09123100004", null);

        server.acceptTrip(tripId);
        Trip accepted = awaitEvent("TripCreatedEvent");
        assertEquals(TripState.ACCEPTED, stored(repository, tripId).getState());
        // what Home's dashboard shows of the driver and the car
        assertEquals(server.driverId(tripId), accepted.getDriver().getId());
        assertNotNull(accepted.getDriver().getVehicle().getPlateNumber());
        // The vehicle assigned in the event must match the vehicle id stored with the driver in
        // the repository.
        assertEquals(accepted.getAssignedVehicle().getId(), stored(repository, tripId).getDriver().getVehicleId());
        assertTrue(lastNotification().startsWith(accepted.getDriver().getFirstName()));

        server.driverArrived(tripId);
        assertEquals(TripState.ARRIVED, awaitEvent("TripUpdatedEvent").getState());
        assertEquals("Your driver has arrived.", lastNotification());

        server.startTrip(tripId);
        awaitEvent("TripStartedEvent");
        server.completeTrip(tripId);
        // Completion is awaited under the event class named here, while the stored state is what
        // shows the trip as COMPLETED.
        awaitEvent("TripCancelledEvent");
        assertEquals(TripState.COMPLETED, stored(repository, tripId).getState());
        assertEquals("سفر شما به پایان رسید.", lastNotification());
    }

    @Test
    public void aReservedTripsStartArrivesAsAPush() {
        // Reserved two hours ahead.
        String tripId = tripWithPushes("09123100005", new Date(System.currentTimeMillis() + 7200_000L));
        server.acceptTrip(tripId);
        pump(20);
        // Events from the acceptance are dropped, so the start is matched on its own.
        events.clear();
        server.startReservedTrip(tripId);
        // The start of a reserved trip arrives as a created event whose trip is in WAITING_LOAD.
        assertEquals(TripState.WAITING_LOAD, awaitEvent("TripCreatedEvent").getState());
        assertEquals("سفر رزروی شما در حال آغاز است.", lastNotification());
    }

    /**
     * Checks the collected events after each of up to 100 pump steps and returns the trip of the
     * first one whose simple class name equals type, clearing the list. If none arrives, it fails
     * with a message listing the events that did arrive.
     */
    private Trip awaitEvent(String type) {
        for (int i = 0; i < 100; i++) {
            for (TripEvent event : events) {
                if (event.getClass().getSimpleName().equals(type)) {
                    events.clear();
                    return event.trip;
                }
            }
            pump(1);
        }
        throw new AssertionError("no " + type + ", only " + events);
    }

    private static Trip stored(AppDataRepository repository, String tripId) {
        // Blocks until the repository emits its first value for the trip.
        return repository.getTrip(tripId).toBlocking().first();
    }

    /**
     * Every notification checked here is read under id 100, so each new one replaces the previous
     * one. A missing title reads as the string null through String.valueOf.
     */
    private static String lastNotification() {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(100);
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
