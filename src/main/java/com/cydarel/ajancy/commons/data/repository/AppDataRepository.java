/*
 * Combines the remote API with a local store to serve user, trip, favorite place, rating option,
 * image and transaction data as RxJava 1 observables. Several reads (getCurrentUser, getPassenger,
 * getImage, getTrip) put a local observable ahead of a network one and keep the first suitable
 * item, so the network is reached only when the local store has nothing usable. Most writes send
 * the change to the server first and then copy the server's reply into the local store through
 * DtoMapper or the TripSynchronizer built in the constructor. Trip updates from the server go
 * through applyTripDto, and several trip operations also refresh the current user before they
 * emit.
 */
package com.cydarel.ajancy.commons.data.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.cydarel.ajancy.commons.data.mapper.DtoMapper;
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
import com.cydarel.ajancy.commons.data.model.Vehicle;
import com.cydarel.ajancy.commons.domain.model.Page;
import com.cydarel.ajancy.commons.domain.model.Tuple;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.credit.CreditEndPoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.document.DocumentEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.document.model.Document;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite.FavoriteEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite.FavoritePlaceDto;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.ServerEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.TripEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.TripQueryBuilder;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.RateRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.SendCouponRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripStateWrapper;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.UserEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.ChangePasswordDto;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model.UserSettings;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.vehicle.VehicleEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.model.RatingOptionDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.SubTripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TransactionDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDtoFilterBuilder;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.commons.session.AuthStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * DataRepository backed by both the server API and a LocalDataRepository; most methods return cold
 * observables built from both.
 */
public class AppDataRepository implements DataRepository {

    /**
     * Local persistence; every server reply that is kept ends up here.
     */
    private LocalDataRepository localStore;
    /**
     * Gives typed endpoint interfaces through api.endpoint(SomeEndpoint.class); each call builds
     * an RxJava observable for one request.
     */
    private AberApi api;
    /**
     * Turns server DTOs into stored users and trips; it is built over the same local store and
     * session, so its writes are visible to the reads in this class.
     */
    private TripSynchronizer mapper;
    /**
     * Supplies the logged-in user's id for settings updates and is shared with the
     * TripSynchronizer.
     */
    private AuthStorage session;
    /**
     * Holds the flag that decides whether favorite places come from the server or only from the
     * local store.
     */
    private AppPreferences preferences;

    public AppDataRepository(
            LocalDataRepository realDataStore,
            AberApi api,
            AppPreferences appPreferences,
            AuthStorage authStorage) {
        super();
        this.localStore = realDataStore;
        this.api = api;
        this.session = authStorage;
        this.preferences = appPreferences;
        // Built here rather than injected so it always writes to the same store instance this
        // repository reads from.
        this.mapper = new TripSynchronizer(realDataStore, session);
    }

    @Override
    public Observable<User> getCurrentUser() {
        // Network branch: maps the server user into a stored Passenger or Driver and marks it up
        // to date, so it always passes the takeFirst filter below.
        Observable<User> observable = api.endpoint(UserEndpoint.class)
                .currentUserObservable()
                .flatMap(new Func1<UserDto, Observable<User>>() {
                    @Override
                    public Observable<User> call(UserDto userDto) {
                        Log.e("devuser","call: "+userDto.getTotalScore());
                        try {
                            User user;
                            // A non-null passenger profile is the only test for passenger versus
                            // driver; any other user is stored as a Driver.
                            if (userDto.getPassengerProfile() != null) {
                                Passenger passenger = mapper.savePassenger(userDto);
                                passenger.setUpToDate(true);
                                user = localStore.update(passenger);
                            } else {
                                Driver driver = mapper.saveDriver(userDto);
                                driver.setUpToDate(true);
                                user = localStore.update(driver);
                            }
                            return Observable.just(user);
                        } catch (DataException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                });

        // concat subscribes to the network branch only after the local one completes without an
        // up-to-date user; takeFirst then stops at the first user whose upToDate flag is set.
        // Example: a stored user with upToDate false is skipped and the server copy is used; with
        // upToDate true the server is never asked. If neither emits a match, the result completes
        // empty.
        return Observable.concat(localStore.getCurrentUser(), observable)
                .takeFirst(new Func1<User, Boolean>() {
                    @Override
                    public Boolean call(User user) {
                        return user.getUpToDate();
                    }
                });
    }

    /**
     * Always asks the server, then writes the reply into the user already stored under the same id
     * instead of creating a new entity. getUser carries the same logic plus a branch for a driver
     * not yet stored locally.
     */
    private Observable<User> refreshCurrentUser() {
        return api.endpoint(UserEndpoint.class)
                .currentUserObservable()
                .flatMap(new Func1<UserDto, Observable<User>>() {
                    @Override
                    public Observable<User> call(UserDto userDto) {
                        try {
                            User user;
                            if (userDto.getPassengerProfile() != null) {
                                Passenger passenger = localStore.getById(Passenger.class, userDto.getId());
                                DtoMapper.updatePassenger(passenger, userDto);
                                passenger.setUpToDate(true);
                                user = localStore.update(passenger);
                            } else {
                                Driver driver = localStore.getById(Driver.class, userDto.getId());
                                // The vehicle is handled before the driver so that it is stored by
                                // the time the driver is updated and saved.
                                VehicleDto vehicleDto = userDto.getVehicle();
                                if (vehicleDto != null) {
                                    Vehicle vehicle;
                                    // Reuses the driver's existing vehicle entity when there is
                                    // one, so its stored identity is kept and only its fields
                                    // change.
                                    if (driver.getVehicle() != null)
                                    {
                                        vehicle = driver.getVehicle();
                                        DtoMapper.updateVehicle(vehicle, userDto.getVehicle());
                                    }
                                    else{
                                        vehicle = DtoMapper.toVehicle(userDto.getVehicle());
                                    }
                                    localStore.store(vehicle);
                                }
                                DtoMapper.updateDriver(driver, userDto);
                                driver.setUpToDate(true);
                                user = localStore.update(driver);
                            }
                            return Observable.just(user);
                        } catch (DataException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                });
    }

    @Override
    public Observable<List<FavoritePlace>> getFavoritePlaces() {
        // The synced flag is checked when this method is called, not when the observable is
        // subscribed.
        if (!preferences.isFavoritesSynced()) {
            return api.endpoint(FavoriteEndpoint.class)
                    .getAll()
                    .flatMap(new Func1<List<FavoritePlaceDto>, Observable<List<FavoritePlace>>>() {
                        @Override
                        public Observable<List<FavoritePlace>> call(List<FavoritePlaceDto> dtos) {
                            try {
                                // Local favorites are cleared before the new list is saved, so the
                                // server list fully replaces them; a null server list therefore
                                // leaves the local store empty.
                                localStore.deleteFavoritePlaces();
                                List<FavoritePlace> favoritePlaces = dtos != null ?
                                        DtoMapper.toFavoritePlaces(dtos) : new ArrayList<FavoritePlace>();
                                return localStore.saveFavoritePlaces(favoritePlaces)
                                        .map(new Func1<List<FavoritePlace>, List<FavoritePlace>>() {
                                            @Override
                                            public List<FavoritePlace> call(List<FavoritePlace> places) {
                                                // The flag is set only after the local save emits,
                                                // so a failed save leaves it unset and the next call
                                                // fetches from the server again.
                                                preferences.setFavoritesSynced(true);
                                                return places;
                                            }
                                        });
                            } catch (DataException e) {
                                return Observable.error(e);
                            }
                        }
                    });
        } else {
            // Once synced, favorites are served from the local store alone; additions and
            // deletions below keep it in step.
            return localStore.getFavoritePlaces();
        }
    }

    @Override
    public Observable<List<RatingOption>> getRatingOptions() {
        // Always fetched from the server; a single RatingOptionDto is expanded into a list and
        // replaces every stored rating option.
        return api.endpoint(ServerEndpoint.class)
                .getRatingOption()
                .flatMap(new Func1<RatingOptionDto, Observable<List<RatingOption>>>() {
                    @Override
                    public Observable<List<RatingOption>> call(RatingOptionDto dtos) {
                        try {
                            localStore.deleteRatingOptions();
                            List<RatingOption> ratingOption = dtos != null ?
                                        DtoMapper.toRatingOptions(dtos) : new ArrayList<RatingOption>();

                            // The map passes the saved list through unchanged.
                            return localStore.saveRatingOptions(ratingOption)
                                    .map(new Func1<List<RatingOption>, List<RatingOption>>() {
                                        @Override
                                        public List<RatingOption> call(List<RatingOption> ratingOption) {
                                            return ratingOption;
                                        }
                                    });

                        } catch (DataException e) {
                            return Observable.error(e);
                        }
                    }
                });
    }

    @Override
    public Observable<List<PassengerMessage>> getPassengerMessages(String passengerId) {
        // Local only; messages are never fetched from the server here.
        return localStore.getPassengerMessages(passengerId);
    }

    @Override
    public Observable<Passenger> getPassenger() {
        // Same local-then-server pattern as getCurrentUser but limited to passengers; the emitted
        // object is the mapped passenger itself, not the value returned by update.
        Observable<Passenger> observable = api.endpoint(UserEndpoint.class)
                .currentUserObservable()
                .flatMap(new Func1<UserDto, Observable<Passenger>>() {
                    @Override
                    public Observable<Passenger> call(UserDto userDto) {
                        try {

                            Passenger passenger = mapper.savePassenger(userDto);
                            passenger.setUpToDate(true);
                            localStore.update(passenger);
                            return Observable.just(passenger);
                        } catch (DataException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                });

        // The local passenger is used only when its upToDate flag is set; otherwise the server
        // copy, always marked up to date, is emitted.
        return Observable.concat(localStore.getPassenger(), observable)
                .takeFirst(new Func1<Passenger, Boolean>() {
                    @Override
                    public Boolean call(Passenger passenger) {
                        return passenger.getUpToDate();
                    }
                });
    }

    @Override
    public Observable<Trip> createTrip(TripRequestV2 tripRequest) {
        // The server creates the trip, and the returned DTO is persisted by the TripSynchronizer
        // before a Trip is emitted.
        return api.endpoint(TripEndpoint.class)
                .createV2(tripRequest)
                .flatMap(new Func1<TripDto, Observable<Trip>>() {
                    @Override
                    public Observable<Trip> call(TripDto tripDto) {
                        return mapper.createTripAsync(tripDto);
                    }
                });
    }

    @Override
    public Observable<Trip> getCurrentTrip() {
        // Local only.
        return localStore.getCurrentTrip();
    }

    @Override
    public Observable<Trip> getLastTrip() {
        // Asks for completed trips with the sort key and a count of 1, so at most one DTO is
        // expected back.
        TripQueryBuilder builder = new TripQueryBuilder()
                .state(TripState.COMPLETED);
        return api.endpoint(TripEndpoint.class)
                .getLastCompleteTrip(builder.build(), "state:in", "updated_at:desc", 1)
                .flatMap(new Func1<List<TripDto>, Observable<Trip>>() {
                    @Override
                    public Observable<Trip> call(final List<TripDto> tripDtos) {
                        // Observable.create defers the mapping until subscription so that any
                        // failure becomes an onError call. An empty list makes get(0) throw, which
                        // reaches the subscriber as an error rather than an empty result.
                        return Observable.create(new Observable.OnSubscribe<Trip>() {
                            @Override
                            public void call(Subscriber<? super Trip> subscriber) {
                                try {
                                    subscriber.onNext(DtoMapper.toTrip(tripDtos.get(0)));
                                    subscriber.onCompleted();
                                } catch (Throwable error) {
                                    // errors are passed on to the subscriber
                                    subscriber.onError(error);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<Bitmap> getImage(final String url) {
        // Server branch: downloads the avatar, decodes the byte stream into a Bitmap and stores it
        // under the same url key used for the local lookup.
        Observable<Bitmap> observable = api.endpoint(UserEndpoint.class)
                .avatar(url)
                .flatMap(new Func1<ResponseBody, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(ResponseBody responseBody) {
                        return localStore
                                .saveBitmap(BitmapFactory.decodeStream(responseBody.byteStream()), url);
                    }
                });

        // first() takes the local image when one is emitted, so the download runs only when the
        // store has none for this url; if neither side emits, first() signals an error.
        return Observable.concat(localStore.getImage(url), observable)
                .first();
    }

    @Override
    public Observable<Bitmap> saveImage(final File file, String documentTypeId) {
        RequestBody descRequest = RequestBody.create(MediaType.parse("text/plain"), "rthrh");
        RequestBody titleRequest = RequestBody.create(MediaType.parse("text/plain"), "rthth");
        RequestBody tagIdRequest = RequestBody.create(MediaType.parse("text/plain"), "avatar");

        // The file is always sent with an image/jpeg content type, whatever its actual format.
        RequestBody fileRequest = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The multipart field name is doc and the stored file name is the local file's name.
        MultipartBody.Part attachment =
                MultipartBody.Part.createFormData("doc", file.getName(), fileRequest);

        // zipWith subscribes to the upload and to getCurrentUser together and pairs their first
        // items; the user's avatar url is set to the uploaded document's path.
        return api.endpoint(DocumentEndpoint.class)
                .uploadUserImage(titleRequest, descRequest, tagIdRequest, attachment)
                .zipWith(getCurrentUser(), new Func2<Document, User, User>() {
                    @Override
                    public User call(Document document, User user) {
                        user.setAvatarUrl(document.getPath());
                        return user;
                    }
                })
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        // The user is saved with its new avatar url before the image is written,
                        // so the local image is keyed by the server path.
                        return localStore.saveUser(user);
                    }
                })
                .flatMap(new Func1<User, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(User user) {
                        // The uploaded file is then copied into the local image store under the
                        // new avatar url, so getImage finds it without downloading.
                        return localStore.saveImage(file, user.getAvatarUrl());
                    }
                });
    }

    @Override
    public Observable<Trip> updateTripState(final String tripId, final TripState tripState) {
        // Starts from the stored trip, so a trip that is not in the local store produces no server
        // call.
        return localStore.getTrip(tripId)
                .flatMap(new Func1<Trip, Observable<Trip>>() {
                    @Override
                    public Observable<Trip> call(final Trip trip) {
                        // When the stored state already equals the requested one, the server
                        // update is skipped; the user is still refreshed and the unchanged local
                        // trip is emitted.
                        if (trip.getState() == tripState) {
                            return refreshCurrentUser()
                                    .map(new Func1<User, Trip>() {
                                        @Override
                                        public Trip call(User user) {
                                            return trip;
                                        }
                                    });
                        }

                        // Otherwise the new state is sent, the returned DTO is applied to the
                        // stored trip, and the result waits for refreshCurrentUser. If the user
                        // refresh fails, the whole call fails even though the trip was already
                        // updated.
                        TripStateWrapper tripStateDto = new TripStateWrapper(tripState);
                        return api.endpoint(TripEndpoint.class)
                                .updateState(tripId, tripStateDto)
                                .flatMap(new Func1<TripDto, Observable<Trip>>() {
                                    @Override
                                    public Observable<Trip> call(TripDto tripDto) {
                                        return applyTripDto(trip, tripDto)
                                                .zipWith(refreshCurrentUser(), new Func2<Trip, User, Trip>() {
                                                    @Override
                                                    public Trip call(Trip trip, User user) {
                                                        return trip;
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * Rewrites a stored trip from a server DTO inside Observable.create, so the work runs on
     * subscription and DataException becomes onError. Used by updateTripState, sendCoupon and
     * getTripWithDetails.
     */
    private Observable<Trip> applyTripDto(final Trip trip, final TripDto tripDto) {
        return Observable.create(new Observable.OnSubscribe<Trip>() {
            @Override
            public void call(Subscriber<? super Trip> subscriber) {
                try {
                    DtoMapper.updateTrip(trip, tripDto);
                    // The trip row is updated first, then its children are rebuilt from the DTO.
                    localStore.update(trip);

                    // Existing sub-trips are deleted before the DTO's are stored, so the stored
                    // set matches the server's exactly and no stale or duplicate sub-trip remains.
                    // Each new one gets the trip's id as its parent id.
                    localStore.deleteSubTrips(trip.getId());
                    for (SubTripDto subTripDto : tripDto.getSubTrips()) {
                        SubTrip subTrip = DtoMapper.toSubTrip(subTripDto);
                        subTrip.setParentId(trip.getId());
                        localStore.store(subTrip);
                    }

                    Driver driver = trip.getDriver();
                    // A DTO without a driver leaves the trip's current driver untouched; otherwise
                    // the existing driver is updated in place or a new one is mapped.
                    if (tripDto.getDriver() != null) {
                        if (driver != null) {
                            DtoMapper.updateDriver(driver, tripDto.getDriver());
                        } else {
                            driver = DtoMapper.toDriver(tripDto.getDriver());
                        }
                        localStore.store(driver);
                        // The trip looked the driver up before it was stored; hand it the stored one.
                        trip.setDriver(driver);
                    }

                    Vehicle vehicle = trip.getAssignedVehicle();
                    // Same rule as for the driver: a null vehicle in the DTO keeps the current
                    // one, otherwise it is updated or created, stored and set on the trip.
                    if (tripDto.getAssignedVehicle() != null) {
                        if (vehicle != null) {
                            DtoMapper.updateVehicle(vehicle, tripDto.getAssignedVehicle());
                        } else {
                            vehicle = DtoMapper.toVehicle(tripDto.getAssignedVehicle());
                        }
                        localStore.store(vehicle);
                        trip.setAssignedVehicle(vehicle);
                    }

                    subscriber.onNext(trip);
                    subscriber.onCompleted();
                } catch (DataException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Void> rateTrip(final String tripId, RateRequest rateRequest) {
        // Forwards the rating to the server; nothing local changes.
        return api.endpoint(TripEndpoint.class).rate(tripId, rateRequest);

    }
    @Override
    public Observable<Trip> sendCoupon(String tripId, SendCouponRequest request) {
        // Pairs the server's reply with the stored trip, then applies the reply to it; a trip
        // missing locally means zip has nothing to pair and no update is applied.
        return api.endpoint(TripEndpoint.class).sendCoupon(tripId, request)
                .zipWith(localStore.getTrip(tripId), new Func2<TripDto, Trip, Tuple<Trip, TripDto>>() {
                    @Override
                    public Tuple<Trip, TripDto> call(TripDto tripDto, Trip trip) {
                        return new Tuple<Trip, TripDto>(trip, tripDto);
                    }
                })
                .flatMap(new Func1<Tuple<Trip, TripDto>, Observable<Trip>>() {
                    @Override
                    public Observable<Trip> call(Tuple<Trip, TripDto> tuple) {
                        return applyTripDto(tuple.getItem1(), tuple.getItem2());
                    }

                });
    }

    @Override
    public Observable<Passenger> savePassenger(Passenger passenger) {
        // Sends the mapped passenger, then stores a new Passenger built from the server's reply
        // and marked up to date; the argument object itself is not changed.
        return api.endpoint(UserEndpoint.class)
                .updateUserObservable(passenger.getId(), DtoMapper.toUserDto(passenger))
                .flatMap(new Func1<UserDto, Observable<Passenger>>() {
                    @Override
                    public Observable<Passenger> call(UserDto userDto) {
                        Passenger passenger = DtoMapper.toPassenger(userDto);
                        passenger.setUpToDate(true);
                        return localStore.save(passenger);
                    }
                });
    }

    @Override
    public <T extends Persistable> Observable<T> save(T persistable) {
        return null;
    }

    @Override
    public <T extends Persistable> T store(T persistable) throws DataException {
        return null;
    }

    @Override
    public <T extends Persistable> T update(T persistable) {
        return null;
    }

    @Override
    public <T extends Persistable> T getById(Class<T> type, String id) {
        return null;
    }

    @Override
    public Observable<FavoritePlace> saveFavoritePlace(final FavoritePlace favoritePlace) {
        // Creates the place on the server, then copies the server-assigned id and owning passenger
        // id onto the caller's object before saving it locally, so the argument is mutated.
        return api.endpoint(FavoriteEndpoint.class)
                .create(DtoMapper.toFavoritePlaceDto(favoritePlace))
                .flatMap(new Func1<FavoritePlaceDto, Observable<FavoritePlace>>() {
                    @Override
                    public Observable<FavoritePlace> call(FavoritePlaceDto favoritePlaceDto) {
                        favoritePlace.setId(favoritePlaceDto.getId());
                        favoritePlace.setPassengerId(favoritePlaceDto.getPassenger().getId());
                        return localStore.saveFavoritePlace(favoritePlace);
                    }
                });
    }

    @Override
    public Observable<Void> deleteFavoritePlace(final FavoritePlace favoritePlace) {
        // The local delete runs first; concatWith subscribes to the server delete only after it
        // completes, so a local failure stops the server delete.
        return localStore.deleteFavoritePlace(favoritePlace)
                .concatWith(api.endpoint(FavoriteEndpoint.class)
                        .delete(favoritePlace.getId()));
    }

    @Override
    public Observable<List<Trip>> getTripsPage(Page page) {
        // Requests one page of completed trips; the page number comes from the Page argument.
        return api.endpoint(TripEndpoint.class)
                .get(new TripQueryBuilder().state(TripState.COMPLETED).build(), true, page.number())
                .map(new Func1<JSONAPIDocument<List<TripDto>>, List<TripDto>>() {
                    @Override
                    public List<TripDto> call(JSONAPIDocument<List<TripDto>> tripDtos) {
                        // Unwraps the JSON:API document to its list of trip DTOs.
                        return tripDtos.get();
                    }
                })
                .flatMap(new Func1<List<TripDto>, Observable<List<Trip>>>() {
                    @Override
                    public Observable<List<Trip>> call(List<TripDto> tripDtos) {
                        // A null list becomes empty, so the result is an empty list rather than an
                        // error.
                        tripDtos = tripDtos != null ? tripDtos : new ArrayList<TripDto>();
                        return toTripList(tripDtos);
                    }
                });
    }

    @Override
    public Observable<PassengerMessage> savePassengerMessage(PassengerMessage msg) {
        // Local only.
        return localStore.savePassengerMessage(msg);
    }

    @Override
    public Observable<Void> submitFeedback(String currentPassword, String newPassword, String repeatedPassword) {
        // Sends the current, new and repeated passwords to the change-password endpoint and emits
        // whatever that endpoint emits.
        return api.endpoint(UserEndpoint.class)
                .changePassword(new ChangePasswordDto(currentPassword, newPassword, repeatedPassword));
    }

    @Override
    public Observable<Trip> getTrip(String id) {
        // Server branch: imports the fetched trip together with its passenger through the
        // TripSynchronizer.
        Observable<Trip> remoteTrip = api.endpoint(TripEndpoint.class)
                .getTrip(id)
                .flatMap(new Func1<TripDto, Observable<Trip>>() {
                    @Override
                    public Observable<Trip> call(TripDto tripDto) {
                        return mapper.importTripWithPassenger(tripDto);
                    }
                });

        Observable<Trip> localTrip = localStore.getTrip(id);

        // The stored trip wins when present; the server is queried only when the local observable
        // completes empty, and first() errors if neither emits.
        return Observable.concat(localTrip, remoteTrip)
                .first();
    }

    @Override
    public Observable<List<Trip>> getTripHistoryPage(Page page) {
        // Requests one page of reserved trips whose state is accepted or pending.
        return api.endpoint(TripEndpoint.class)
                .get(new TripQueryBuilder().state(TripState.ACCEPTED, TripState.PENDING).isReserved(true).build(), true, page.number())
                .map(new Func1<JSONAPIDocument<List<TripDto>>, List<TripDto>>() {
                    @Override
                    public List<TripDto> call(JSONAPIDocument<List<TripDto>> tripDtos) {
                        return tripDtos.get();
                    }
                })
                .flatMap(new Func1<List<TripDto>, Observable<List<Trip>>>() {
                    @Override
                    public Observable<List<Trip>> call(List<TripDto> tripDtos) {
                        // As with completed trips, a null list becomes empty before conversion.
                        tripDtos = tripDtos != null ? tripDtos : new ArrayList<TripDto>();
                        return toTripList(tripDtos);
                    }
                });
    }

    @Override
    public Observable<User> updateSettings(final UserSettings settings) {
        // Sends the settings for the session's user id, and zip waits for both the reply and the
        // current user.
        return api.endpoint(UserEndpoint.class)
                .updateSetting(session.getUserId(), settings)
                .zipWith(getCurrentUser(), new Func2<UserDto, User, User>() {
                    @Override
                    public User call(UserDto userDto, User user) {
                        // The reply's values are copied onto the local user by its type:
                        // notification, SMS and mail flags for a passenger, the vehicle plan type
                        // for a driver. Both checks are separate if statements, so a user matching
                        // neither is saved unchanged.
                        if (user instanceof Passenger) {
                            Passenger passenger = (Passenger) user;
                            passenger.setReceiveNotification(userDto.isReceiveNotification());
                            passenger.setReceiveSms(userDto.isReceiveSms());
                            passenger.setReceiveMail(userDto.isReceiveMail());
                        }
                        if (user instanceof Driver) {
                            Driver driver = (Driver) user;
                            driver.setVehiclePlanType(userDto.getVehiclePlanType());
                        }
                        return user;
                    }
                }).flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        return localStore.save(user);
                    }
                });
    }

    @Override
    public Observable<Void> clearData() {
        // Calls the logout endpoint; retry(2) resubscribes up to twice on error, so at most three
        // attempts are made before the error is passed on.
        return api.endpoint(AuthEndpoint.class)
                .logoutObservable()
                .retry(2);
    }

    @Override
    public Observable<Void> cancelExpiredTrips() {
        // Local only.
        return localStore.cancelExpiredTrips();
    }

    @Override
    public Observable<Point> getLocation(String vehicleId) {
        // Requests the vehicle with its location included and emits just the location point.
        return api.endpoint(VehicleEndpoint.class)
                .getVehicleLocation(vehicleId, new VehicleDtoFilterBuilder()
                        .includeLocation().build(), "false")
                .map(new Func1<VehicleDto, Point>() {
                    @Override
                    public Point call(VehicleDto vehicleDto) {
                        return vehicleDto.getLocation();
                    }
                });
    }

    @Override
    public Observable<User> getUser() {
        // Always asks the server and updates the stored user in place, like refreshCurrentUser,
        // but also handles a driver not yet stored locally.
        return api.endpoint(UserEndpoint.class)
                .currentUserObservable()
                .flatMap(new Func1<UserDto, Observable<User>>() {
                    @Override
                    public Observable<User> call(UserDto userDto) {
                        try {
                            User user;
                            if (userDto.getPassengerProfile() != null) {
                                Passenger passenger = localStore.getById(Passenger.class, userDto.getId());
                                DtoMapper.updatePassenger(passenger, userDto);
                                passenger.setUpToDate(true);
                                user = localStore.update(passenger);
                            } else {
                                Driver driver = localStore.getById(Driver.class, userDto.getId());
                                // A stored driver is updated field by field, with its vehicle
                                // updated or created and stored first.
                                if (driver != null) {
                                    VehicleDto vehicleDto = userDto.getVehicle();
                                    if (vehicleDto != null) {
                                        Vehicle vehicle;
                                        if (driver.getVehicle() != null) {
                                            vehicle = driver.getVehicle();
                                            DtoMapper.updateVehicle(vehicle, userDto.getVehicle());
                                        } else {
                                            vehicle = DtoMapper.toVehicle(userDto.getVehicle());
                                        }
                                        localStore.store(vehicle);
                                    }
                                    DtoMapper.updateDriver(driver, userDto);
                                    driver.setUpToDate(true);
                                    user = localStore.update(driver);
                                } else {
                                    // With no stored driver, the TripSynchronizer creates one from
                                    // the DTO; the vehicle is then updated or created and stored
                                    // before the driver is marked up to date.
                                    Driver newDriver = mapper.saveDriver(userDto);
                                    VehicleDto vehicleDto = userDto.getVehicle();
                                    if (vehicleDto != null) {
                                        Vehicle vehicle;
                                        if (newDriver.getVehicle() != null) {
                                            vehicle = newDriver.getVehicle();
                                            DtoMapper.updateVehicle(vehicle, userDto.getVehicle());
                                        } else {
                                            vehicle = DtoMapper.toVehicle(userDto.getVehicle());
                                        }
                                        localStore.store(vehicle);
                                    }
                                    newDriver.setUpToDate(true);
                                    user = localStore.update(newDriver);
                                }
                            }
                            return Observable.just(user);
                        } catch (DataException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                });
    }

    @Override
    public Observable<List<Transaction>> getTransactionsPage(Page page) {
        // Requests transactions with both page number and page size; a null reply maps to an empty
        // list.
        return api.endpoint(CreditEndPoint.class)
                .getTransactions(page.number(), page.size())
                .map(new Func1<List<TransactionDto>, List<Transaction>>() {
                    @Override
                    public List<Transaction> call(List<TransactionDto> dtos) {
                        return dtos == null ? new ArrayList<Transaction>(0) :
                                DtoMapper.toTransactions(dtos);
                    }
                });
    }

    /**
     * Fetches the trip from the server, retrying up to twice on error, pairs it with the stored
     * trip of the same id, applies the server data, and emits only after refreshCurrentUser also
     * emits.
     */
    public Observable<Trip> getTripWithDetails(String id) {
        return api.endpoint(TripEndpoint.class)
                .getTrip(id)
                .retry(2)
                .zipWith(localStore.getObservableById(Trip.class, id), new Func2<TripDto, Trip, Tuple<Trip, TripDto>>() {
                    @Override
                    public Tuple<Trip, TripDto> call(TripDto tripDto, Trip trip) {
                        return new Tuple<Trip, TripDto>(trip, tripDto);
                    }
                })
                .flatMap(new Func1<Tuple<Trip, TripDto>, Observable<Trip>>() {
                    @Override
                    public Observable<Trip> call(Tuple<Trip, TripDto> tuple) {
                        return applyTripDto(tuple.getItem1(), tuple.getItem2())
                                .zipWith(refreshCurrentUser(), new Func2<Trip, User, Trip>() {
                                    @Override
                                    public Trip call(Trip trip, User user) {
                                        return trip;
                                    }
                                });
                    }

                });
    }

    /**
     * Resolves the current user first because the conversion depends on the role: passengers go
     * through importTrips, everyone else through assignTripsAsync.
     */
    private Observable<List<Trip>> toTripList(final List<TripDto> tripDtos) {
        return getCurrentUser()
                .flatMap(new Func1<User, Observable<List<Trip>>>() {
                    @Override
                    public Observable<List<Trip>> call(User user) {
                        // Repeats the null guard so callers may pass a null list.
                        List<TripDto> trips = tripDtos != null ? tripDtos : new ArrayList<TripDto>();
                        return isPassenger(user) ? mapper.importTrips(trips) : mapper.assignTripsAsync(trips);
                    }
                });
    }

    private boolean isPassenger(User user) {
        return user instanceof Passenger;
    }

}
