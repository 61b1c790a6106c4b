/*
 * Implements the repository contract against a local greenDAO database, reached through an
 * EntityRepository wrapper, and against image files in app storage, reached through FileUtil. Most
 * operations are built with Observable.create, so their database work runs only when a subscriber
 * subscribes, and again on every new subscription. Failures reach onError wrapped in
 * DataException. The user id from AuthStorage selects whose passenger or driver record, trips and
 * favourite places are read. Synchronous helpers such as getById, store and deleteTrip do the real
 * work, and the observable methods reuse them, so both paths share the same error wrapping.
 */
package com.cydarel.ajancy.commons.data.repository;

import android.content.Context;
import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.dao.generated.DaoSession;
import com.cydarel.ajancy.commons.data.dao.generated.FavoritePlaceDao;
import com.cydarel.ajancy.commons.data.dao.generated.PassengerMessageDao;
import com.cydarel.ajancy.commons.data.dao.generated.TripDao;
import com.cydarel.ajancy.commons.data.dao.repository.EntityRepository;
import com.cydarel.ajancy.commons.data.model.Driver;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.PassengerMessage;
import com.cydarel.ajancy.commons.data.model.Persistable;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.SubTrip;
import com.cydarel.ajancy.commons.data.model.Transaction;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.model.User;
import com.cydarel.ajancy.commons.data.model.VehicleState;
import com.cydarel.ajancy.commons.domain.model.Page;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.RateRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.SendCouponRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.UserSettings;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Subscriber;
import rx.functions.Func1;

public class LocalDataRepository implements DataRepository {
    /**
     * Only the three-argument constructor sets this; the image methods hand it to FileUtil as the
     * storage context.
     */
    private Context context;
    /**
     * Every database read, write and delete in this class goes through this wrapper built from the
     * DaoSession.
     */
    private EntityRepository daoAccess;
    /**
     * Supplies the signed-in user's id, which is used as the key for the passenger, driver and
     * favourite-place lookups.
     */
    private AuthStorage userSession;

    /**
     * Builds a repository without a Context, suitable only for the database operations, because
     * image methods read the context field.
     */
    public LocalDataRepository(DaoSession daoSession, AuthStorage userSession) {
        this.userSession = userSession;
        daoAccess = new EntityRepository(daoSession);
    }

    /**
     * Delegates to the two-argument constructor first so the DAO wrapper and session are set
     * before context is assigned.
     */
    public LocalDataRepository(Context context, DaoSession daoSession, AuthStorage userSession) {
        this(daoSession, userSession);
        this.context = context;
    }

    @Override
    public rx.Observable<Void> clearData() {
        // Resets the whole schema on subscription and signals only completion, never onNext, so
        // subscribers must react in onCompleted.
        return rx.Observable.create(new rx.Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    daoAccess.resetSchema();
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    @Override
    public rx.Observable<List<RatingOption>> getRatingOptions() {
        // Emits every stored rating option as one list, unfiltered by user.
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<RatingOption>>() {
            @Override
            public void call(Subscriber<? super List<RatingOption>> subscriber) {
                try {
                    subscriber.onNext(daoAccess.queryFor(RatingOption.class).list());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    /**
     * Throws as soon as it is called, before any Observable exists, so callers cannot handle this
     * through onError.
     */
    @Override
    public rx.Observable<List<Trip>> getTripHistoryPage(Page page) {
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.Observable<List<PassengerMessage>> getPassengerMessages(String passengerId) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<PassengerMessage>>() {
            @Override
            public void call(Subscriber<? super List<PassengerMessage>> subscriber) {
                try {
                    // Emits only the messages whose passengerId column matches the argument; an
                    // unknown id yields an empty list rather than an error.
                    QueryBuilder<PassengerMessage> query = daoAccess.queryFor(PassengerMessage.class);
                    query.where(PassengerMessageDao.Properties.PassengerId.eq(passengerId));
                    subscriber.onNext(query.list());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    @Override
    public rx.Observable<Trip> getTrip(String id) {
        // Resolves to getObservableById, so a missing trip completes without emitting instead of
        // failing.
        return getObservableById(Trip.class, id);
    }

    @Override
    public rx.Observable<User> getCurrentUser() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    // The same session id is tried first as a Passenger and then as a Driver; a
                    // passenger match wins and the driver table is not queried.
                    Passenger loggedInPassenger = getById(Passenger.class, userSession.getUserId());
                    if (loggedInPassenger != null) {
                        subscriber.onNext(loggedInPassenger);
                    } else {
                        Driver loggedInDriver = getById(Driver.class, userSession.getUserId());
                        if (loggedInDriver != null) {
                            subscriber.onNext(loggedInDriver);
                        }
                    }
                    // When neither table holds the id, the stream completes empty, which
                    // downstream blockers such as updateTripState read as a null user.
                    subscriber.onCompleted();
                } catch (DataException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public rx.Observable<Passenger> getPassenger() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Passenger>() {
            @Override
            public void call(Subscriber<? super Passenger> subscriber) {
                try {
                    // A missing logged-in passenger completes the stream without a value rather
                    // than signalling an error.
                    if (getLoggedInPassenger() != null) {
                        subscriber.onNext(getLoggedInPassenger());
                    }
                    subscriber.onCompleted();
                } catch (DataException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public rx.Observable<List<Trip>> getTripsPage(Page page) {
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.Observable<List<Transaction>> getTransactionsPage(Page page) {
        throw new UnsupportedOperationException();
    }

    @Override
    public rx.Observable<Trip> getCurrentTrip() {
        // Runs the trip query inside map, so if getCurrentUser emits nothing no query runs and the
        // result is also empty.
        return getCurrentUser().map(new Func1<User, Trip>() {
            @Override
            public Trip call(User user) {
                QueryBuilder query = daoAccess.queryFor(Trip.class);
                // Any user that is not a Passenger, such as a Driver, is matched by driverId
                // instead of passengerId.
                if (isPassenger(user)) {
                    // Limits the query to top-level trips (null parentId) that are not in a
                    // finished state, newest date first.
                    query.where(TripDao.Properties.parentId.isNull(),
                            TripDao.Properties.passengerId.eq(user.getId()),
                            TripDao.Properties.state.notIn(TripState.COMPLETED.getValue(), TripState.CANCELED.getValue(), TripState.EXPIRED.getValue()))
                            .orderDesc(TripDao.Properties.date);
                } else {
                    query.where(TripDao.Properties.parentId.isNull(),
                            TripDao.Properties.driverId.eq(user.getId()),
                            TripDao.Properties.state.notIn(TripState.COMPLETED.getValue(), TripState.CANCELED.getValue(), TripState.EXPIRED.getValue()))
                            .orderDesc(TripDao.Properties.date);
                }

                List<Trip> trips = query.list();

                // When no open trip matches, the map emits null as a value instead of completing
                // empty, so subscribers must null-check.
                Trip currentTrip = null;
                if (trips.size() > 0) {
                    // The first row is the most recent open trip because of the descending date
                    // ordering.
                    currentTrip = trips.get(0);
                }

                return currentTrip;
            }
        });
    }

    @Override
    public rx.Observable<Trip> getLastTrip() {
        return null;
    }

    @Override
    public rx.Observable<User> getUser() {
        return null;
    }

    /**
     * Delegates to the generic save, so the write is deferred until subscription.
     */
    public rx.Observable<User> saveUser(final User user) {
        return save(user);
    }

    @Override
    public rx.Observable<Void> cancelExpiredTrips() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Selects top-level trips whose state is CANCELED or EXPIRED; their sub-trips
                    // are found through deleteTrip rather than by this query.
                    QueryBuilder query = daoAccess.queryFor(Trip.class);
                    query.where(
                            query.or(
                                    TripDao.Properties.state.eq(TripState.CANCELED.getValue()),
                                    TripDao.Properties.state.eq(TripState.EXPIRED.getValue())
                            ), TripDao.Properties.parentId.isNull()
                    );
                    List<Trip> trips = query.list();

                    for (Trip trip : trips) {
                        // Each trip is deleted with its sub-trips before the parent; a failure
                        // midway leaves earlier trips already removed and ends in onError.
                        deleteTrip(trip);
                    }

                    // Emits a single null value before completing, so subscribers relying on
                    // onNext still get one signal.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    public rx.Observable<List<FavoritePlace>> saveFavoritePlaces(final List<FavoritePlace> places) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<FavoritePlace>>() {
            @Override
            public void call(Subscriber<? super List<FavoritePlace>> subscriber) {
                try {
                    // Inserts the whole list in one call and then emits the same list instance
                    // that was passed in.
                    daoAccess.insertAll(places);
                    subscriber.onNext(places);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    public rx.Observable<List<RatingOption>> saveRatingOptions(final List<RatingOption> options) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<RatingOption>>() {
            @Override
            public void call(Subscriber<? super List<RatingOption>> subscriber) {
                try {
                    // Same pattern as saveFavoritePlaces: one bulk insert, then the given list is
                    // emitted unchanged.
                    daoAccess.insertAll(options);
                    subscriber.onNext(options);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    @Override
    public rx.Observable<Bitmap> getImage(final String imagePath) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // The stored file is keyed by the file name taken from the path or URL, under the
                // image folder; a failed load completes empty.
                Bitmap photo = FileUtil.loadImageFromStorage(context, "image", FileUtil.getFileNameFromURL(imagePath));
                if (photo != null) {
                    subscriber.onNext(photo);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike the other methods, this writes to storage immediately when called, not on
     * subscription, and then emits the original bitmap.
     */
    public rx.Observable<Bitmap> saveBitmap(Bitmap bitmap, String imagePath) {
        FileUtil.saveBitmapToInternalStorage(context, bitmap, "image", FileUtil.getFileNameFromURL(imagePath));
        return rx.Observable.just(bitmap);
    }

    @Override
    public rx.Observable<Bitmap> saveImage(final File imageFile, final String imagePath) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // The target name is derived once and reused, so the file is written and read back
                // under the same key.
                String fileName = FileUtil.getFileNameFromURL(imagePath);
                FileUtil.saveFileToInternalStorage(context, imageFile, "image", fileName);
                // Reloads from storage after the copy, so the emitted Bitmap is decoded from the
                // saved file; a null decode completes without a value.
                Bitmap photo = FileUtil.loadImageFromStorage(context, "image", fileName);
                if (photo != null) {
                    subscriber.onNext(photo);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public rx.Observable<Point> getLocation(String id) {
        // Completes immediately without emitting a point.
        return rx.Observable.empty();
    }

    public rx.Observable<Passenger> setPassengerLocation(final String passengerId, final Double lat, final Double lng) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Passenger>() {
            @Override
            public void call(Subscriber<? super Passenger> subscriber) {
                try {
                    // The location is written on subscription and the updated passenger is
                    // emitted.
                    subscriber.onNext(updatePassengerLocation(passengerId, lat, lng));
                    subscriber.onCompleted();
                } catch (DataException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private Passenger updatePassengerLocation(String passengerId, Double lat, Double lng) throws DataException {
        try {
            // A missing passenger makes setLocation throw, which is caught below and surfaces as a
            // DataException.
            Passenger passenger = daoAccess.findById(Passenger.class, passengerId);
            passenger.setLocation(new Point(lat, lng));
            // Persists the change right away; the returned object is the same instance that was
            // updated.
            daoAccess.update(passenger);
            return passenger;
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public Passenger getLoggedInPassenger() throws DataException {
        try {
            // Looks up the passenger keyed by the session's user id; a driver session returns
            // whatever findById gives for that id in the passenger table.
            return daoAccess.findById(Passenger.class, userSession.getUserId());
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    @Override
    public rx.Observable<FavoritePlace> saveFavoritePlace(FavoritePlace favoritePlace) {
        // Delegates to the generic save, so the place is written only on subscription.
        return save(favoritePlace);
    }

    @Override
    public rx.Observable<Void> deleteFavoritePlace(final FavoritePlace place) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // Completes without emitting on success; any DAO failure is wrapped and sent
                    // to onError.
                    daoAccess.delete(place);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    @Override
    public rx.Observable<Passenger> savePassenger(Passenger passenger) {
        // Delegates to the generic save, deferring the write to subscription.
        return save(passenger);
    }

    @Override
    public <T extends Persistable> T store(T object) throws DataException {
        try {
            // Any exception from the DAO save is converted into DataException, and the same object
            // passed in is returned.
            daoAccess.save(object);
            return object;
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    @Override
    public <T extends Persistable> rx.Observable<T> save(final T object) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    store(object);
                    subscriber.onNext(object);
                    subscriber.onCompleted();
                } catch (DataException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public <T extends Persistable> T update(T object) {
        // Unlike store, exceptions from this update are not wrapped and propagate as thrown by the
        // DAO.
        daoAccess.update(object);
        return object;
    }

    public void deleteTrip(Trip trip) throws DataException {
        // Only a top-level trip, one with a null parentId, has its sub-trips removed; a sub-trip
        // passed here is deleted on its own.
        if (trip.getParentId() == null) {
            // The sub-trips are copied into a separate list so the bulk delete works on a snapshot
            // rather than the trip's own collection.
            List<SubTrip> subtrips = new ArrayList<>(trip.getSubTrips());

            try {
                daoAccess.deleteAll(subtrips);
            } catch (Exception e) {
                throw new DataException(e);
            }
        }

        // The trip itself is wrapped in a one-element list so the same deleteAll call is used, and
        // it runs after its children are gone.
        List<Persistable> tripToDelete = new ArrayList<Persistable>();
        tripToDelete.add(trip);

        try {
            daoAccess.deleteAll(tripToDelete);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    @Override
    public <T extends Persistable> T getById(Class<T> cls, String id) throws DataException {
        try {
            // Any failure from the lookup is turned into DataException; a missing row is returned
            // as whatever findById returns, which the callers here check for null.
            return daoAccess.findById(cls, id);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public <T extends Persistable> rx.Observable<T> getObservableById(final Class<T> cls, final String id) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T persistable = getById(cls, id);
                    // A null lookup ends the stream empty, so callers distinguish "not found" from
                    // an error by onError versus plain completion.
                    if (persistable != null) {
                        subscriber.onNext(persistable);
                    }
                    subscriber.onCompleted();
                } catch (DataException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public rx.Observable<List<FavoritePlace>> getFavoritePlaces() {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<FavoritePlace>>() {
            @Override
            public void call(Subscriber<? super List<FavoritePlace>> subscriber) {
                try {
                    QueryBuilder<FavoritePlace> query = daoAccess.queryFor(FavoritePlace.class);
                    // Filters places by the session user id, so only the signed-in passenger's
                    // favourites are returned.
                    query.where(FavoritePlaceDao.Properties.passengerIdProperty.eq(userSession.getUserId()));
                    subscriber.onNext(query.list());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    public void deleteFavoritePlaces() throws DataException {
        try {
            // Empties the whole table, not just the current user's rows.
            daoAccess.clearTable(FavoritePlace.class);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public void deleteRatingOptions() throws DataException {
        try {
            // Clears every stored rating option in one call.
            daoAccess.clearTable(RatingOption.class);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public void deleteSubTrips(String parentId) throws DataException {
        try {
            // A missing parent makes getSubTrips throw; the catch below wraps that as
            // DataException. The parent row itself is left in place.
            Trip parentTrip = getById(Trip.class, parentId);
            daoAccess.deleteAll(parentTrip.getSubTrips());
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public boolean isPassenger(User user) {
        // Used by getCurrentTrip to decide between passengerId and driverId filtering; null is not
        // a Passenger.
        return user instanceof Passenger;
    }

    @Override
    public rx.Observable<PassengerMessage> savePassengerMessage(final PassengerMessage passengerMessage) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<PassengerMessage>() {
            @Override
            public void call(Subscriber<? super PassengerMessage> subscriber) {
                try {
                    // Emits the value returned by store, which is the same message instance that
                    // was passed in.
                    subscriber.onNext(store(passengerMessage));
                    subscriber.onCompleted();
                } catch (DataException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public rx.Observable<User> updateSettings(UserSettings settings) {
        return null;
    }

    @Override
    public rx.Observable<Trip> updateTripState(final String id, final TripState state) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Trip>() {
            @Override
            public void call(Subscriber<? super Trip> subscriber) {
                try {
                    // A missing trip skips all updates and completes without emitting.
                    Trip trip = getById(Trip.class, id);

                    if (trip != null) {
                        // Moving an expired trip to any other state is rejected, while EXPIRED to
                        // EXPIRED passes. For example, EXPIRED to CANCELED throws here, the catch
                        // wraps it in DataException and it reaches onError.
                        if (trip.getState() == TripState.EXPIRED && state != TripState.EXPIRED) {
                            throw new RuntimeException("State can not change from expired to" + state);
                        }

                        // Blocks the current thread on getCurrentUser and takes its first value,
                        // or null when no passenger or driver matches the session id.
                        User currentUser = getCurrentUser().toBlocking().firstOrDefault(null);
                        if (currentUser != null) {
                            // The user's current trip is cleared only when this trip is being
                            // canceled and it is the one stored as current.
                            if (state == TripState.CANCELED && currentUser.getCurrentTripId() != null && currentUser.getCurrentTripId().equals(id)) {
                                currentUser.setCurrentTripId(null);
                                // Because the current user is also the trip's driver, the assigned
                                // vehicle is set back to ACTIVE and saved before the user is
                                // updated.
                                if (currentUser.getId().equals(trip.getDriverId())) {// Release the assigned vehicle if the current user is the trip's driver
                                    if (trip.getAssignedVehicle() != null) {
                                        trip.getAssignedVehicle().setState(VehicleState.ACTIVE);
                                        update(trip.getAssignedVehicle());
                                    }
                                }
                                // The user is saved before the trip, so a failure in the trip
                                // update leaves the user already changed.
                                update(currentUser);
                            }
                        }

                        // The new state is written last, after any user and vehicle changes, and
                        // the updated trip is then emitted.
                        trip.setState(state);
                        update(trip);

                        subscriber.onNext(trip);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Covers the expired-state rejection as well as any DAO failure, so every
                    // error reaches subscribers as a DataException.
                    subscriber.onError(new DataException(e));
                }
            }
        });
    }

    @Override
    public rx.Observable<Void> rateTrip(String id, RateRequest request) {
        return null;
    }

    @Override
    public rx.Observable<Void> submitFeedback(String tripId, String feedback, String category) {
        return null;
    }

    @Override
    public rx.Observable<Trip> sendCoupon(String tripId, SendCouponRequest request) {
        return null;
    }

    @Override
    public rx.Observable<Trip> createTrip(TripRequestV2 tripRequest) {
        return null;
    }
}
