package com.cydarel.ajancy.commons.data.repository;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.data.model.Persistable;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.domain.model.Page;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.RateRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.SendCouponRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.UserSettings;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.File;
import java.util.List;

/**
 * Data access for trips, users, places, messages and images. Reactive methods return deferred
 * Observables, while getById, store and update return synchronously.
 */
public interface DataRepository {
    rx.Observable<Trip> getTrip(String id);

    /**
     * Emits the signed-in user's current trip, according to the implementing store.
     */
    rx.Observable<Trip> getCurrentTrip();

    rx.Observable<Trip> getLastTrip();

    /**
     * Changes a trip's state; implementations may reject invalid transitions by signalling an
     * error.
     */
    rx.Observable<Trip> updateTripState(String id, TripState state);

    rx.Observable<Void> rateTrip(String id, RateRequest request);

    rx.Observable<Void> submitFeedback(String tripId, String feedback, String category);

    rx.Observable<Trip> sendCoupon(String tripId, SendCouponRequest request);

    rx.Observable<Trip> createTrip(TripRequestV2 tripRequest);

    rx.Observable<User> getUser();

    rx.Observable<Passenger> savePassenger(Passenger passenger);

    rx.Observable<User> getCurrentUser();

    rx.Observable<Passenger> getPassenger();

    rx.Observable<List<PassengerMessage>> getPassengerMessages(String passengerId);

    /**
     * Removes all locally held data; completes without emitting items.
     */
    rx.Observable<Void> clearData();

    /**
     * Removes trips in a canceled or expired state from the store.
     */
    rx.Observable<Void> cancelExpiredTrips();

    rx.Observable<List<Trip>> getTripsPage(Page page);

    rx.Observable<List<Transaction>> getTransactionsPage(Page page);

    rx.Observable<List<Trip>> getTripHistoryPage(Page page);

    /**
     * Emits the image stored for the given path, or completes empty when none is stored.
     */
    rx.Observable<Bitmap> getImage(String imagePath);

    /**
     * Copies the file into storage under a name derived from imagePath and emits the decoded
     * bitmap.
     */
    rx.Observable<Bitmap> saveImage(File imageFile, String imagePath);

    rx.Observable<Point> getLocation(String id);

    /**
     * Stores passenger messages to data store
     *
     * @param passengerMessage message which needs to be stored in data store
     * @return Parameter which is saved into data store
     */
    rx.Observable<PassengerMessage> savePassengerMessage(PassengerMessage passengerMessage);

    /**
     * Stores FavoritePlace object to data store
     *
     * @param favoritePlace object to be stored
     * @return stored place
     */
    rx.Observable<FavoritePlace> saveFavoritePlace(FavoritePlace favoritePlace);

    /**
     * Deletes given place from data store
     *
     * @param place given place to be deleted
     * @return Void
     */
    rx.Observable<Void> deleteFavoritePlace(FavoritePlace place);

    <T extends Persistable> T getById(Class<T> cls, String id) throws DataException;

    /**
     * Applies the given user settings and emits the resulting user.
     */
    rx.Observable<User> updateSettings(UserSettings settings);

    /**
     * Stores object to data store
     *
     * @param entity to be stored
     * @return stored object
     * @throws com.cydarel.ajancy.commons.data.repository.DataException
     */
    <T extends Persistable> T store(T entity) throws DataException;

    /**
     * Updates an object in data store
     *
     * @param object to be updated
     * @return object
     */
    <T extends Persistable> T update(T object);

    /**
     * Returns list of the current user's favorite places
     *
     * @return List of {@link FavoritePlace}
     */
    rx.Observable<List<FavoritePlace>> getFavoritePlaces();

    /**
     * Emits all stored rating options as one list.
     */
    rx.Observable<List<RatingOption>> getRatingOptions();

    /**
     * Stores object to data store
     *
     * @param object object to be stored
     * @return object to be stored
     */
    <T extends Persistable> rx.Observable<T> save(T object);
}
