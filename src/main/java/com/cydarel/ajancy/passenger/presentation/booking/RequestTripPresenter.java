/*
 * Runs the passenger's booking screen as a state machine over the state field. Start-up runs
 * attachView, then the map callback onMapLoaded, then the server info, the optional update dialog,
 * onInitialized, and the passenger and running-trip load, which ends in origin picking. Picking
 * then goes from camera-idle address lookups to confirmLocation, to repricing with each change of
 * destinations, to requestTrip. Push events from EventBus then move currentTrip through accepted,
 * arrived, started and completed, and the rating leads back to picking. Each async callback checks
 * both state and view before it acts, and a running task is cancelled before it is replaced, so
 * late answers cannot overwrite newer ones.
 */
package com.cydarel.ajancy.passenger.presentation.booking;

import android.graphics.Bitmap;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripOptions;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.model.LocationAndEstimatedTimeV2;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.domain.usecase.ApplyCouponRequest;
import com.cydarel.ajancy.commons.domain.usecase.CancelTripRequest;
import com.cydarel.ajancy.commons.domain.usecase.CreateTripRequest;
import com.cydarel.ajancy.commons.domain.usecase.CreditRequest;
import com.cydarel.ajancy.commons.domain.usecase.FindNearbyCabs;
import com.cydarel.ajancy.commons.domain.usecase.GetApiInfo;
import com.cydarel.ajancy.commons.domain.usecase.GetLastLocation;
import com.cydarel.ajancy.commons.domain.usecase.GetLocationAddress;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.LoadImageBitmap;
import com.cydarel.ajancy.commons.domain.usecase.MarkPassengersOutdatedRequest;
import com.cydarel.ajancy.commons.domain.usecase.ObservableRequest;
import com.cydarel.ajancy.commons.domain.usecase.PollDriverLocation;
import com.cydarel.ajancy.commons.domain.usecase.PollLocationAndEstimatedTime;
import com.cydarel.ajancy.commons.domain.usecase.RateTripRequest;
import com.cydarel.ajancy.commons.domain.usecase.RatingOptionsRequest;
import com.cydarel.ajancy.commons.domain.usecase.SyncRequest;
import com.cydarel.ajancy.commons.domain.usecase.TripPriceRequest;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.event.PushMessageEvent;
import com.cydarel.ajancy.commons.event.TripCancelledEvent;
import com.cydarel.ajancy.commons.event.TripCreatedEvent;
import com.cydarel.ajancy.commons.event.TripFinishedEvent;
import com.cydarel.ajancy.commons.event.TripMessageEvent;
import com.cydarel.ajancy.commons.event.TripStartedEvent;
import com.cydarel.ajancy.commons.event.TripUpdatedEvent;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.presentation.errors.ErrorListener;
import com.cydarel.ajancy.commons.service.local.AberLocationSettingsResult;
import com.cydarel.ajancy.commons.service.local.GoogleApi;
import com.cydarel.ajancy.commons.service.local.InternetConnectedEvent;
import com.cydarel.ajancy.commons.service.local.InternetConnectivityService;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.server.model.ApiInfo;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.passenger.domain.usecase.GetPassengerUseCase;
import com.cydarel.ajancy.passenger.domain.usecase.GetTripUseCase;
import com.cydarel.ajancy.passenger.presentation.presenter.base.BasePresenter;
import com.cydarel.ajancy.passenger.presentation.view.custom.NewTripDashboardView;
import com.cydarel.ajancy.passenger.presentation.view.home.HomeView;
import com.cydarel.ajancy.passenger.presentation.viewmodel.AddressViewModel;
import com.cydarel.ajancy.passenger.presentation.viewmodel.LocationViewModel;
import com.cydarel.ajancy.passenger.service.PassengerMqttLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter of HomeActivity: the booking flow from picking the origin and destinations on the map,
 * through the price, the request (instant or reserved) and the driver's progress reported by push
 * events, to the rating. The HomeView method names often differ from what they change on screen;
 * each call below is chosen by the body HomeActivity gives it.
 */
public class RequestTripPresenter extends BasePresenter<HomeView> {

    /**
     * Destination boxes carry labels up to the ninth destination.
     */
    private static final int MAX_DESTINATIONS = 9;
    /**
     * In milliseconds. For example, presses at 10000 and 11500 are 1500 apart, under 2000, so they
     * count as a double press; presses at 10000 and 12500 do not.
     */
    private static final long BACK_EXIT_INTERVAL = 2000;

    /**
     * Run when the passenger closes a non-critical update dialog; continues the start-up.
     */
    public interface ContinueAction {
        void doIt();
    }

    /**
     * Replaced with each server info answer before the update dialog can appear, and null until
     * the first answer arrives.
     */
    public ContinueAction continueAction;

    /**
     * Set through the setters below; only connectivityService is null-checked. All the others must
     * be set before attachView, because the start-up path calls them directly.
     */
    private AuthStorage session;
    private GoogleApi googleApi;
    private DataRepository passengerRepository;
    private DataRepository tripRepository;
    private AppPreferences settings;
    private AberApi aberApi;
    private PassengerMqttLauncher passengerService;
    private InternetConnectivityService connectivityService;

    /**
     * Failures are reported under the BookingState they belong to; the constructor registers what
     * reacts for each state.
     */
    private final PresenterStateMachine stateMachine = new PresenterStateMachine();
    /**
     * ZERO means start-up has not run or has failed; onMapLoaded and onInternetConnected start it
     * only from here. INITIALIZING keeps a second onMapLoaded from starting it twice.
     */
    private BookingState state = BookingState.ZERO;

    /**
     * Index 0 is the origin, later entries are the confirmed destinations.
     */
    private final List<AddressViewModel> addresses = new ArrayList<>();
    /**
     * Address found for the point under the floating marker.
     */
    private String pickedAddress;
    /**
     * 1-based rank of the destination being moved, or 0 when none is.
     */
    private int selectedDestination;
    /**
     * Sent with every price, reservation-price and create request until setTripOptions replaces
     * it.
     */
    private TripOptions tripOptions = new TripOptions(false, 0, null);
    /**
     * A non-null value turns the next requestTrip into a reservation. It is cleared by
     * startOriginSelection, cancelReservation, onReserveSent and a failed reservation price.
     */
    private Date reserveDate;
    /**
     * Set from the create answer and from the server and push trip states, and cleared when a trip
     * ends or completes; most booking actions are blocked while it is set.
     */
    private Trip currentTrip;
    /**
     * -1 until the passenger profile or a CreditRequest supplies a value.
     */
    private long creditBalance = -1;
    /**
     * Time of the last back press that did not count as a double press.
     */
    private long lastBackPress;

    /**
     * Each task is kept so it can be cancelled before a new one starts. driverLocationTask holds
     * whichever of the two polling kinds is running.
     */
    private GetLocationAddress addressTask;
    private FindNearbyCabs nearbyCabsTask;
    private TripPriceRequest priceTask;
    private CreateTripRequest createTripTask;
    private UseCase driverLocationTask;

    public RequestTripPresenter() {
        ErrorListener showError = new ErrorListener() {
            @Override
            public void onError(Throwable error) {
                ErrorHandler.showError(error, view);
            }

            @Override
            public void onCompleted() {
            }
        };
        // Every state shows its errors on the view. The INITIALIZING listener below is added after
        // this loop, so a start-up failure both shows the error and resets the state.
        for (BookingState bookingState : BookingState.values()) {
            stateMachine.addListener(bookingState, showError);
        }
        // A failed start-up leaves the retry text on screen.
        stateMachine.addListener(BookingState.INITIALIZING, new ErrorListener() {
            @Override
            public void onError(Throwable error) {
                // Back to ZERO so that onMapLoaded, retryInit or a restored connection can start
                // the start-up again.
                state = BookingState.ZERO;
                if (view != null) {
                    view.showMapMarkers();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    //region Dependencies

    public void setSession(AuthStorage session) {
        this.session = session;
    }

    public void setGoogleApi(GoogleApi googleApi) {
        this.googleApi = googleApi;
    }

    public void setPassengerRepository(DataRepository passengerRepository) {
        this.passengerRepository = passengerRepository;
    }

    public void setTripRepository(DataRepository tripRepository) {
        this.tripRepository = tripRepository;
    }

    public void setSettings(AppPreferences settings) {
        this.settings = settings;
    }

    public void setAberApi(AberApi aberApi) {
        this.aberApi = aberApi;
    }

    public void setPassengerService(PassengerMqttLauncher passengerService) {
        this.passengerService = passengerService;
    }

    public void setConnectivityService(InternetConnectivityService connectivityService) {
        this.connectivityService = connectivityService;
    }

    public AberApi getAberApi() {
        return aberApi;
    }

    //endregion

    //region Lifecycle

    @Override
    public void attachView(HomeView view) {
        // The base class is called first so the view field is set before anything below uses it.
        super.attachView(view);
        if (view == null) {
            return;
        }
        // greenrobot EventBus throws when the same subscriber registers twice, and attachView can
        // run again for the same presenter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (connectivityService != null) {
            connectivityService.startListenToChanges();
        }
        // Asks for the map; its loaded callback comes back through onMapLoaded().
        view.showRatingDialog();
    }

    @Override
    public void detachView() {
        // Polling stops here, so no driver-location request keeps running without a screen.
        EventBus.getDefault().unregister(this);
        if (connectivityService != null) {
            connectivityService.stopListenToChanges();
        }
        stopDriverTracking();
        stateMachine.resetAll();
        super.detachView();
    }

    /**
     * Also called when the view comes back (e.g. from the payment gateway): then the balance is
     * read again and a running trip is brought up to date.
     */
    public void onMapLoaded() {
        // For example, on the first load with ZERO, init runs. While INITIALIZING, nothing
        // happens, because a start-up is already running. On a return from the payment screen the
        // credit is re-read, and the trip is refreshed when one is running.
        if (state == BookingState.ZERO) {
            init();
        } else if (state != BookingState.INITIALIZING) {
            refreshCredit();
            if (currentTrip != null) {
                restoreActiveTrip();
            }
        }
    }

    /**
     * Unlike onMapLoaded, this starts init whatever the current state is.
     */
    public void retryInit() {
        init();
    }

    private void init() {
        // Set before the request leaves, so a repeated onMapLoaded in the meantime does nothing.
        state = BookingState.INITIALIZING;
        new GetApiInfo(aberApi).observe(new UseCaseCallback<ApiInfo>() {
            @Override
            public void onNext(UseCase useCase, ApiInfo apiInfo) {
                onApiInfo(apiInfo);
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // Goes to the INITIALIZING listeners, which show the error and reset to ZERO.
                stateMachine.reportError(BookingState.INITIALIZING, e);
            }
        });
    }

    private void onApiInfo(ApiInfo apiInfo) {
        // The support phone is stored only when both the contact model and the number are present;
        // otherwise the earlier stored value stays.
        if (apiInfo.getContactModel() != null && apiInfo.getSupportPhoneNumber() != null) {
            settings.setSupportPhone(apiInfo.getSupportPhoneNumber());
        }
        if (apiInfo.getPassengerMinimumCredit() != null) {
            settings.setMinimumPassengerCredit(apiInfo.getPassengerMinimumCredit());
        }
        if (apiInfo.getMinimumCreditCoefficient() != null) {
            settings.setCoefficientCredit(apiInfo.getMinimumCreditCoefficient());
        }
        // Created before the dialog is shown, so it is in place when the dialog is closed.
        continueAction = new ContinueAction() {
            @Override
            public void doIt() {
                onInitialized();
            }
        };
        // The flag is accepted as "1" or "true" in any case. For example, "TRUE" shows the dialog,
        // while "0" or null continues at once. With no view attached, start-up continues without
        // asking.
        String updateRequired = apiInfo.getUpdateRequired();
        if (view != null && ("1".equals(updateRequired) || "true".equalsIgnoreCase(updateRequired))) {
            // Shows UpdateVersionDialog with the flag as its "critical" answer; closing it with
            // "false" continues, anything else closes Home.
            view.hideGpsHintDialog(apiInfo.getMarketLink(), updateRequired);
        } else {
            continueAction.doIt();
        }
    }

    private void onInitialized() {
        // INITIALIZED is set first; restoreActiveTrip checks for it to know this is the start-up
        // pass.
        state = BookingState.INITIALIZED;
        if (view == null) {
            return;
        }
        // Hides the start-up overlay and turns the camera monitor on.
        view.resetDashboard();
        view.showCurrentLocationButton();
        // The push service starts before the passenger load, so trip events that come with the
        // restore can reach this presenter.
        passengerService.startService();
        refreshCredit();
        checkLocationSettings();
        loadPassenger();
    }

    /**
     * The stored passenger is marked out of date first, so the passenger and its running trip are
     * read from the server, once, and handed to the profile and the trip restore.
     */
    private void loadPassenger() {
        // Marking the stored passenger out of date makes the following read go to the server.
        // Completion and error both go on to the same restore, so a failed mark does not stop
        // start-up.
        new MarkPassengersOutdatedRequest(passengerRepository).observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase useCase, Passenger passenger) {
            }

            @Override
            public void onCompleted(UseCase useCase) {
                restoreActiveTrip(new GetPassengerUseCase(tripRepository), true);
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                restoreActiveTrip(new GetPassengerUseCase(tripRepository), true);
            }
        });
    }

    /**
     * Expects a non-null view; the only caller checks it. The balance changes only when the
     * profile carries a credit.
     */
    private void showPassenger(Passenger passenger) {
        view.showProfileName(passenger.getFullName());
        if (passenger.getCredit() != null) {
            creditBalance = passenger.getCredit();
            view.setLongValue(passenger.getCredit());
        }
        if (passenger.getAvatarUrl() != null) {
            loadAvatar(passenger.getAvatarUrl());
        }
    }

    /**
     * Errors are dropped, so the drawer header keeps its default picture.
     */
    private void loadAvatar(String url) {
        new LoadImageBitmap(tripRepository).setUrl(url).observe(new UseCaseCallback<Bitmap>() {
            @Override
            public void onNext(UseCase useCase, Bitmap bitmap) {
                if (view != null) {
                    // Drawer header picture.
                    view.setMarkerIcon(bitmap);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
            }
        });
    }

    private void checkLocationSettings() {
        // The error action is empty, so a failed check is ignored. Passing it also keeps RxJava
        // from raising its missing-onError exception.
        googleApi.checkHighAccuracyLocation().subscribe(new rx.functions.Action1<AberLocationSettingsResult>() {
            @Override
            public void call(AberLocationSettingsResult result) {
                if (view != null) {
                    view.handleLocationSettings(result);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * The running trip is the passenger's current trip (set when it is created and by the server's
     * answers). It stays set once completed, so only the Home that followed it shows its rating.
     */
    private void restoreActiveTrip() {
        // Uses GetPassenger without the profile, for refreshes after start-up.
        restoreActiveTrip(new GetPassenger(tripRepository), false);
    }

    /**
     * Example: on a fresh start with currentTrip null, a server trip in COMPLETED is skipped, so
     * no old rating shows again. Returning from payment with currentTrip set and the trip now
     * COMPLETED passes the check and opens the rating.
     */
    private void restoreActiveTrip(ObservableRequest<Passenger> request, final boolean showProfile) {
        request.observe(new UseCaseCallback<Passenger>() {
            @Override
            public void onNext(UseCase useCase, Passenger passenger) {
                if (showProfile && view != null && passenger != null) {
                    showPassenger(passenger);
                }
                Trip trip = passenger == null ? null : passenger.getCurrentTrip();
                if (trip != null && trip.getState() != null
                        && (currentTrip != null || trip.getState() != TripState.COMPLETED)) {
                    showTripState(trip);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
                // Origin picking starts only on the start-up pass, while the state is still
                // INITIALIZED, and only if onNext did not set up a trip. Later refreshes leave the
                // screen as it is.
                if (currentTrip == null && state == BookingState.INITIALIZED) {
                    startOriginSelection();
                    goToMyLocation();
                }
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // Only the start-up load shows its error; refresh failures stay silent. Picking
                // still starts so that the map stays usable.
                if (showProfile) {
                    stateMachine.reportError(BookingState.INITIALIZED, e);
                }
                if (state == BookingState.INITIALIZED) {
                    startOriginSelection();
                    goToMyLocation();
                }
            }
        });
    }

    //endregion

    //region Origin and destinations

    private void startOriginSelection() {
        // The state and lists are reset even with no view attached, so the next attach starts
        // clean.
        state = BookingState.START;
        addresses.clear();
        selectedDestination = 0;
        reserveDate = null;
        if (view == null) {
            return;
        }
        view.showSuggestions(addresses);
        view.showAddressList(addresses);
        view.showDriverAddresses(addresses);
        view.showMapOverlayHint();
        view.hideTripStartDialog();
        view.hideOriginPin();
        view.showDriverPhoto();
        view.hideLocationPermissionHint();
        view.showVehicleTypes();
        // The origin stage uses 1 here, and the destination stages below use 2.
        view.setPickupRadius(1);
        // Looks up the point already under the marker, without waiting for the camera to move.
        lookUpPickedPoint();
    }

    public void onMapGestureStarted() {
    }

    public void onMapGestureEnded() {
    }

    /**
     * Cancelling here keeps an answer for the previous camera position from arriving after the new
     * one.
     */
    public void onCameraMoveStarted() {
        cancelLookups();
    }

    public void onCameraIdle() {
        lookUpPickedPoint();
    }

    /**
     * INSTANT_ORIGIN_CONFIRMED is the destination-picking stage: the origin is fixed, and the
     * floating marker now picks a destination.
     */
    private boolean isPicking() {
        return state == BookingState.START || state == BookingState.INSTANT_ORIGIN_CONFIRMED;
    }

    /**
     * Origin and destinations are confirmed and no request is on its way yet.
     */
    private boolean isChoosingOptions() {
        return state == BookingState.INSTANT_DESTINATION_CONFIRMED
                || state == BookingState.GETTING_DIRECTION_AND_PRICE
                || state == BookingState.GETTING_DIRECTION_AND_PRICE_COMPLETED;
    }

    private void cancelLookups() {
        if (addressTask != null) {
            addressTask.cancel();
        }
        if (nearbyCabsTask != null) {
            nearbyCabsTask.cancel();
        }
    }

    private void lookUpPickedPoint() {
        // Lookups happen only while a point is being picked; at other stages camera moves are
        // ignored.
        if (view == null || !isPicking()) {
            return;
        }
        cancelLookups();
        final LocationViewModel point = view.getPickupLocation();
        // Captured when the lookup starts, so the answer is shown the way it was asked for even if
        // the state has changed since.
        final boolean origin = state == BookingState.START;
        // Cleared so that confirmLocation refuses the point until its own address has arrived.
        pickedAddress = null;
        addressTask = new GetLocationAddress(aberApi).setCoordinates(point.getLatitude(), point.getLongitude());
        addressTask.observe(new UseCaseCallback<String>() {
            @Override
            public void onNext(UseCase useCase, String address) {
                pickedAddress = address;
                if (view == null) {
                    return;
                }
                if (origin) {
                    view.showOriginPin(address);
                } else if (selectedDestination > 0) {
                    view.hideWaitingMessage(address, selectedDestination);
                } else {
                    view.showWaitingMessage(address);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // Reported under the state at the time of the failure, not the state when the
                // lookup was sent.
                stateMachine.reportError(state, e);
            }
        });
        // Nearby cabs are searched only around an origin.
        if (!origin) {
            return;
        }
        nearbyCabsTask = new FindNearbyCabs(aberApi).setCoordinates(point.getLatitude(), point.getLongitude());
        nearbyCabsTask.observe(new UseCaseCallback<List<VehicleLocation>>() {
            @Override
            public void onNext(UseCase useCase, List<VehicleLocation> vehicles) {
                if (view != null) {
                    view.showNearbyVehicles(vehicles);
                    view.setPickupRadiusTitle(vehicles.size());
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // Reported under its own state key, which has only the shared error display.
                stateMachine.reportError(BookingState.FINDING_NEARBY_CABS, e);
            }
        });
    }

    public void confirmLocation() {
        // A tap before the address arrives, or outside picking, does nothing.
        if (view == null || !isPicking() || pickedAddress == null) {
            return;
        }
        LocationViewModel point = view.getPickupLocation();
        AddressViewModel picked = new AddressViewModel(pickedAddress,
                new LatLng(point.getLatitude(), point.getLongitude()));
        // The origin always becomes index 0. The lookup is repeated at once because the camera may
        // not move before the first destination is confirmed.
        if (state == BookingState.START) {
            addresses.add(picked);
            state = BookingState.INSTANT_ORIGIN_CONFIRMED;
            view.clearVehicleMarkers();
            view.setPickupRadiusTitle(null);
            view.showSuggestions(addresses);
            view.showDriverAddresses(addresses);
            view.showTripStartDialog();
            // Opens the first destination box and switches the button to "destination".
            view.hideDestinationPin();
            view.setPickupRadius(2);
            lookUpPickedPoint();
            return;
        }
        // The rank equals the list index because the origin holds index 0. For example, with [O,
        // D1, D2] and selectedDestination 2, D2 is replaced; with selectedDestination 0 the point
        // is appended as D3.
        if (selectedDestination > 0 && selectedDestination < addresses.size()) {
            addresses.set(selectedDestination, picked);
        } else {
            addresses.add(picked);
        }
        selectedDestination = 0;
        onDestinationsChanged();
    }

    /**
     * Expects a non-null view; every caller has checked it.
     */
    private void onDestinationsChanged() {
        cancelLookups();
        state = BookingState.INSTANT_DESTINATION_CONFIRMED;
        view.showSuggestions(addresses);
        view.showAddressListWithFlag(addresses, true);
        view.showTitledMessageIfAny(addresses);
        // Hides the floating marker and offers "add destination" while below the limit.
        view.showNoDriverFound();
        // size - 1 is the number of destinations. For example, 10 entries mean 9 destinations, so
        // the add option is withheld.
        if (addresses.size() - 1 < MAX_DESTINATIONS) {
            view.showDestinationPin();
        } else {
            view.hideOriginPin();
        }
        // Every change of destinations fetches a new price.
        requestPrice();
    }

    public void addDestination() {
        // Allowed only from the options stage and below the limit; returning to
        // INSTANT_ORIGIN_CONFIRMED makes isPicking true, so camera-idle lookups resume.
        if (view == null || !isChoosingOptions() || addresses.size() - 1 >= MAX_DESTINATIONS) {
            return;
        }
        state = BookingState.INSTANT_ORIGIN_CONFIRMED;
        selectedDestination = 0;
        view.hideOriginPin();
        view.hideDestinationPin();
        view.setPickupRadius(2);
        view.setZoomLevel(addresses.size());
        lookUpPickedPoint();
    }

    public void removeDestination(int addressRank) {
        // Ranks run from 1 to size - 1, so the origin cannot be removed here.
        if (view == null || !isChoosingOptions() || addressRank < 1 || addressRank >= addresses.size()) {
            return;
        }
        addresses.remove(addressRank);
        selectedDestination = 0;
        // For example, removing rank 1 from [O, D1, D2] leaves two entries and reprices. Removing
        // it from [O, D1] leaves only [O], so picking a first destination starts again.
        if (addresses.size() > 1) {
            onDestinationsChanged();
        } else {
            // The last destination is gone: pick one again.
            state = BookingState.INSTANT_ORIGIN_CONFIRMED;
            view.showSuggestions(addresses);
            view.showAddressList(addresses);
            view.hideDestinationPin();
            view.setPickupRadius(2);
            lookUpPickedPoint();
        }
    }

    public void selectDestination(int addressRank) {
        if (view == null || !isChoosingOptions() || addressRank < 1 || addressRank >= addresses.size()) {
            return;
        }
        // Picking resumes with this rank set, so the next confirmLocation replaces this entry
        // instead of appending one.
        state = BookingState.INSTANT_ORIGIN_CONFIRMED;
        selectedDestination = addressRank;
        AddressViewModel destination = addresses.get(addressRank);
        view.showTripToolbar(addressRank);
        view.setPickupRadius(2);
        view.setDashboardListener(NewTripDashboardView.DashboardState.UPDATE);
        // Hands the destination's coordinates to the view; lookups then follow from the
        // camera-idle callback.
        view.drawRouteTo(destination.getLocation().latitude, destination.getLocation().longitude);
    }

    public void selectOrigin() {
        // The origin cannot be changed while a trip is running.
        if (currentTrip != null) {
            return;
        }
        // Read before startOriginSelection clears the list, so the camera can return to the old
        // origin.
        AddressViewModel origin = addresses.isEmpty() ? null : addresses.get(0);
        startOriginSelection();
        if (origin != null && view != null) {
            view.moveCameraTo(origin.getLocation().latitude, origin.getLocation().longitude);
        }
    }

    public void goToMyLocation() {
        if (view == null) {
            return;
        }
        // Without a ready map, the view's retry path is shown and no location is read.
        if (!view.isMapReady()) {
            view.showRetryButtonPermission();
            return;
        }
        // A missing last location and errors are both ignored; the camera stays where it is.
        new GetLastLocation(googleApi).observe(new UseCaseCallback<Location>() {
            @Override
            public void onNext(UseCase useCase, Location location) {
                if (view != null && location != null) {
                    view.addMarkerAt(location.getLatitude(), location.getLongitude());
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
            }
        });
    }

    public void onLocationPermissionGranted() {
        // Updates start before the last location is read.
        googleApi.startLocationUpdates();
        goToMyLocation();
    }

    /**
     * A place picked from the favourites (or the place picker) is brought under the floating
     * marker, where the camera-idle lookup takes it as the point being picked.
     */
    public void addFavoritePlace(FavoritePlace favoritePlace) {
        Point location = favoritePlace.getLocation();
        // Outside picking the place is ignored. While picking, only the camera moves; the address
        // comes from the idle lookup.
        if (view != null && location != null && isPicking()) {
            view.moveCameraTo(location.latitude(), location.longitude());
        }
    }

    /**
     * Books again the trip chosen in the history: its start and end become origin and destination.
     */
    public void loadTrip(String tripId) {
        new GetTripUseCase(tripRepository).setTripId(tripId).observe(new UseCaseCallback<Trip>() {
            @Override
            public void onNext(UseCase useCase, Trip trip) {
                // Ignored while a trip is running, or when the old trip lacks either end.
                if (view == null || trip == null || currentTrip != null
                        || trip.getStartLocation() == null || trip.getEndLocation() == null) {
                    return;
                }
                startOriginSelection();
                // startOriginSelection has just started a lookup of the marker point; it is
                // cancelled because the addresses come from the old trip.
                cancelLookups();
                addresses.add(new AddressViewModel(trip.getStartAddress(), trip.getStartLocation().latLng()));
                addresses.add(new AddressViewModel(trip.getEndAddress(), trip.getEndLocation().latLng()));
                view.clearVehicleMarkers();
                view.showOriginPin(trip.getStartAddress());
                view.showTripStartDialog();
                view.showDriverAddresses(addresses);
                // With origin and destination in the list, this sets the options stage and fetches
                // the price.
                onDestinationsChanged();
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // A failed load shows its error, and the screen stays at origin picking.
                stateMachine.reportError(BookingState.START, e);
            }
        });
    }

    //endregion

    //region Price and options

    private ArrayList<String> geoHashes() {
        // One geohash per address in list order, origin first; the same list is used for pricing,
        // reserving and creating.
        ArrayList<String> geoHashes = new ArrayList<>();
        for (AddressViewModel address : addresses) {
            geoHashes.add(address.getGeoHash());
        }
        return geoHashes;
    }

    private void requestPrice() {
        // Only the latest price request stays alive.
        if (priceTask != null) {
            priceTask.cancel();
        }
        state = BookingState.GETTING_DIRECTION_AND_PRICE;
        view.hideNetworkError();
        priceTask = new TripPriceRequest(aberApi).setPassengerIds(geoHashes()).setOptions(tripOptions);
        priceTask.observe(new UseCaseCallback<TripPrice>() {
            @Override
            public void onNext(UseCase useCase, TripPrice price) {
                // An answer counts only if nothing moved the booking on meanwhile. For example, if
                // add destination is tapped before the price arrives, the state is
                // INSTANT_ORIGIN_CONFIRMED and the price is dropped.
                if (state != BookingState.GETTING_DIRECTION_AND_PRICE) {
                    return;
                }
                state = BookingState.GETTING_DIRECTION_AND_PRICE_COMPLETED;
                if (view != null) {
                    view.setTripPrice(price);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                if (state != BookingState.GETTING_DIRECTION_AND_PRICE) {
                    return;
                }
                // Falls back to a state that isChoosingOptions still accepts, so changing an
                // option retries the price.
                state = BookingState.INSTANT_DESTINATION_CONFIRMED;
                if (view != null) {
                    view.setDashboardListener(NewTripDashboardView.DashboardState.DESTINATION);
                }
                stateMachine.reportError(BookingState.GETTING_DIRECTION_AND_PRICE, e);
            }
        });
    }

    /**
     * The view shows the price; the presenter keeps no copy of it.
     */
    public void setTripPrice(TripPrice tripPrice) {
    }

    public TripOptions resolveTripOptions(boolean disable) {
        return tripOptions;
    }

    public void setTripOptions(TripOptions options) {
        // Null is ignored. During a trip only the discount code is applied; while choosing options
        // a new price is fetched; at other stages the options are just kept for the next request.
        if (options == null) {
            return;
        }
        this.tripOptions = options;
        if (currentTrip != null) {
            applyCoupon(options.getDisCountCode());
        } else if (view != null && isChoosingOptions()) {
            requestPrice();
        }
    }

    private void applyCoupon(String couponCode) {
        // Null or empty codes send nothing. The caller guarantees a current trip, whose id is read
        // next.
        if (couponCode == null || couponCode.isEmpty()) {
            return;
        }
        new ApplyCouponRequest(tripRepository).setTripId(currentTrip.getId()).setCouponCode(couponCode)
                .observe(new UseCaseCallback<Trip>() {
                    @Override
                    public void onNext(UseCase useCase, Trip trip) {
                        if (trip != null) {
                            // The server's answer replaces the stored trip, so later ids and
                            // states come from it.
                            currentTrip = trip;
                            if (view != null) {
                                view.showTrip(trip);
                            }
                        }
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {
                        // Reported under TRIP_ACCEPTED, which shows the error only.
                        stateMachine.reportError(BookingState.TRIP_ACCEPTED, e);
                    }
                });
    }

    //endregion

    //region Request, reserve and cancel

    public void reserveTrip(Date date) {
        // Reserving needs a finished price, just like an instant request.
        if (view == null || state != BookingState.GETTING_DIRECTION_AND_PRICE_COMPLETED) {
            return;
        }
        // For example, a time already past, or none at all, only closes the overlay, and nothing
        // is stored.
        if (date == null || date.before(new Date())) {
            view.hideMapOverlay();
            return;
        }
        // Stored before the price comes back, so requestTrip books a reservation from now on until
        // the date is cleared.
        reserveDate = date;
        final Date tripDate = date;
        new TripPriceRequest(aberApi).setPassengerIds(geoHashes()).setOptions(tripOptions).setDepartureDate(date)
                .observe(new UseCaseCallback<TripPrice>() {
                    @Override
                    public void onNext(UseCase useCase, TripPrice price) {
                        // If cancelReservation ran before the answer, reserveDate is null and the
                        // label stays hidden.
                        if (view != null && reserveDate != null) {
                            view.showEtaLabel(tripDate, addresses.get(0).getAddress(),
                                    addresses.get(addresses.size() - 1).getAddress(), price.getPrice());
                        }
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {
                        // A failed price drops the date, so the next request is instant.
                        reserveDate = null;
                        stateMachine.reportError(BookingState.RESERVE_TIME_CONFIRMED_AT_THE_END, e);
                    }
                });
    }

    public void cancelReservation() {
        reserveDate = null;
        if (view != null) {
            view.hideEtaLabel();
        }
    }

    public void requestTrip() {
        // Needs a finished price. A request already being sent blocks a second tap.
        if (view == null || state != BookingState.GETTING_DIRECTION_AND_PRICE_COMPLETED
                || (createTripTask != null && createTripTask.isInProgress())) {
            return;
        }
        // Fixed at the moment of the call, so a later cancelReservation does not change how the
        // answer is handled.
        final boolean reserve = reserveDate != null;
        TripRequestV2 request = new TripRequestV2(geoHashes());
        request.setTripOption(tripOptions);
        request.setReserve(reserve);
        if (reserve) {
            request.setTripDate(reserveDate);
        } else {
            // The state is set before sending, so isCurrentTrip accepts push events that arrive
            // before the create answer.
            state = BookingState.SENDING_INSTANT_REQUEST;
            view.showRouteOverview();
            // Puts the searching-for-drivers overlay on screen.
            view.hideLoadingIndicator();
        }
        createTripTask = new CreateTripRequest(tripRepository).setRequest(request);
        createTripTask.observe(new UseCaseCallback<Trip>() {
            @Override
            public void onNext(UseCase useCase, Trip trip) {
                // A reservation leaves no running trip, and the screen starts a new booking.
                if (reserve) {
                    onReserveSent();
                    return;
                }
                currentTrip = trip;
                state = BookingState.WAITING_INSTANT_DRIVER_ACCEPTANCE;
                // PENDING is already on screen through the searching overlay; any later state the
                // server reports is shown at once.
                if (trip != null && trip.getState() != null && trip.getState() != TripState.PENDING) {
                    showTripState(trip);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // An instant request returns to the priced state so the passenger can send it
                // again; a reservation never left that state.
                if (!reserve) {
                    state = BookingState.GETTING_DIRECTION_AND_PRICE_COMPLETED;
                    if (view != null) {
                        view.showRouteOverview();
                    }
                }
                stateMachine.reportError(BookingState.SENDING_INSTANT_REQUEST, e);
            }
        });
    }

    private void onReserveSent() {
        // Clears the date before the view check, so a detached screen still books instantly next
        // time.
        reserveDate = null;
        if (view == null) {
            return;
        }
        view.hideEtaLabel();
        startOriginSelection();
    }

    public void cancelTrip() {
        // With no trip yet, the request is cancelled locally and the server is not called; the
        // flow ends without the canceled message.
        if (currentTrip == null) {
            // Still sending: drop the request.
            if (createTripTask != null) {
                createTripTask.cancel();
            }
            onTripEnded(false);
            return;
        }
        // While the cancel is on its way, isCurrentTrip still matches this trip, so push events
        // keep arriving.
        state = BookingState.CANCELING_INSTANT_TRIP;
        new CancelTripRequest(tripRepository).setTripId(currentTrip.getId()).observe(new UseCaseCallback<Trip>() {
            @Override
            public void onNext(UseCase useCase, Trip trip) {
                onTripEnded(true);
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // On failure the state returns to waiting for a driver, whatever stage the trip
                // had reached.
                state = BookingState.WAITING_INSTANT_DRIVER_ACCEPTANCE;
                stateMachine.reportError(BookingState.CANCELING_INSTANT_TRIP, e);
            }
        });
    }

    /**
     * Clears the trip views and goes back to picking an origin; canceled shows the "trip canceled"
     * message.
     */
    private void onTripEnded(boolean canceled) {
        // Cleared first, so later events for this trip fail isCurrentTrip once the state leaves
        // SENDING_INSTANT_REQUEST. Tracking stops even if the view is gone.
        currentTrip = null;
        stopDriverTracking();
        if (view == null) {
            return;
        }
        view.showRouteOverview();
        view.hideCompanyLogo();
        view.hideAddressField();
        view.hideRatingBar();
        view.showDriverInfo();
        if (canceled) {
            view.hideShareButton();
        }
        startOriginSelection();
    }

    //endregion

    //region Trip progress (push events)

    /**
     * Push events about other trips (e.g. reserved ones) leave Home alone. An answer may arrive
     * before the created trip does, while the request is still being sent.
     */
    private boolean isCurrentTrip(Trip trip) {
        // Null never matches. With no own trip, any trip matches only while sending. An own trip
        // without an id matches every trip; otherwise the ids must be equal. For example, own id 7
        // matches 7 but not 9.
        if (trip == null) {
            return false;
        }
        if (currentTrip == null) {
            return state == BookingState.SENDING_INSTANT_REQUEST;
        }
        return currentTrip.getId() == null || currentTrip.getId().equals(trip.getId());
    }

    private void showTripState(Trip trip) {
        if (view == null) {
            return;
        }
        // Callers make sure the state is non-null, because a switch on a null enum throws.
        switch (trip.getState()) {
            case PENDING:
                currentTrip = trip;
                state = BookingState.WAITING_INSTANT_DRIVER_ACCEPTANCE;
                view.hideDriverPhoto();
                view.hideLoadingIndicator();
                break;
            case ACCEPTED:
            case WAITING_LOAD:
                onTripAccepted(trip);
                break;
            case ARRIVED:
                onDriverArrived(trip);
                break;
            case LOADED:
                onTripStarted(trip);
                break;
            case COMPLETED:
                onTripCompleted(trip);
                break;
            case CANCELED:
            case EXPIRED:
            case VEHICLE_NOT_FOUND:
            case FAILED:
                // End states matter only when Home has a trip. Only CANCELED shows the canceled
                // message; the other end states end the trip silently.
                if (currentTrip != null) {
                    onTripEnded(trip.getState() == TripState.CANCELED);
                }
                break;
        }
    }

    private void onTripAccepted(Trip trip) {
        currentTrip = trip;
        // The state is set before startDriverTracking, which picks the ETA poll only in
        // TRIP_ACCEPTED.
        state = BookingState.TRIP_ACCEPTED;
        if (view == null) {
            return;
        }
        view.showRouteOverview();
        view.hideDriverPhoto();
        view.showNoDriverFound();
        view.clearVehicleMarkers();
        view.showCompanyLogo();
        view.showTrip(trip);
        view.hideFareDetails();
        startDriverTracking(trip);
    }

    private void onDriverArrived(Trip trip) {
        currentTrip = trip;
        // Outside TRIP_ACCEPTED, tracking polls only the driver's position.
        state = BookingState.TRIP_DRIVER_ARRIVED;
        if (view == null) {
            return;
        }
        view.showRouteOverview();
        view.hideDriverPhoto();
        view.showNoDriverFound();
        view.hideCompanyLogo();
        view.showCancelButton();
        view.updateTrip(trip);
        view.showFareDetails();
        startDriverTracking(trip);
    }

    private void onTripStarted(Trip trip) {
        currentTrip = trip;
        // Tracking restarts as a plain position poll for the ride itself.
        state = BookingState.TRIP_STARTED;
        if (view == null) {
            return;
        }
        view.showRouteOverview();
        view.hideDriverPhoto();
        view.showNoDriverFound();
        view.hideCompanyLogo();
        view.hideAddressField();
        view.showRatingBar();
        view.showTripDetails(trip);
        view.showLocationPermissionHint();
        startDriverTracking(trip);
    }

    private void onTripCompleted(final Trip trip) {
        // The trip is dropped and polling stops before the rating, so no later event or poll can
        // touch this trip.
        currentTrip = null;
        state = BookingState.TRIP_COMPLETED;
        stopDriverTracking();
        if (view == null) {
            return;
        }
        view.hideCompanyLogo();
        view.hideAddressField();
        view.hideRatingBar();
        view.showDriverInfo();
        new RatingOptionsRequest(tripRepository).observe(new UseCaseCallback<List<RatingOption>>() {
            @Override
            public void onNext(UseCase useCase, List<RatingOption> ratingOptions) {
                showRating(trip, ratingOptions);
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                // The rating still opens when its options fail, just without tags.
                showRating(trip, new ArrayList<RatingOption>());
            }
        });
        // The fare has been taken, so the balance is read again.
        refreshCredit();
    }

    private void showRating(Trip trip, List<RatingOption> ratingOptions) {
        if (view == null) {
            return;
        }
        // The rating view takes "" for "no photo" (a null url throws there).
        String driverName = "";
        String driverPhoto = "";
        if (trip.getDriver() != null) {
            // For example, a driver with first name "Ali" and last name "Ahmadi" gives "Ali
            // Ahmadi"; without a driver, both the name and the photo are "".
            driverName = trip.getDriver().getFirstName() + " " + trip.getDriver().getLastName();
            if (trip.getDriver().getAvatarUrl() != null) {
                driverPhoto = trip.getDriver().getAvatarUrl();
            }
        }
        view.showRatingOptions(trip.getId(), driverName, driverPhoto, ratingOptions);
    }

    /**
     * Polls the driver's position; while the driver is on the way it also polls the time left to
     * the pickup point.
     */
    private void startDriverTracking(Trip trip) {
        // Stopping first means only one poll runs at a time.
        stopDriverTracking();
        // Until arrival, the ETA poll runs toward the pickup point. The early return keeps the
        // plain position poll from also starting.
        if (state == BookingState.TRIP_ACCEPTED && trip.getStartLocation() != null) {
            PollLocationAndEstimatedTime etaTask = new PollLocationAndEstimatedTime(tripRepository, aberApi)
                    .setTripId(trip.getId()).setDestination(trip.getStartLocation().latLng()).setLogger(logger);
            driverLocationTask = etaTask;
            etaTask.observe(new UseCaseCallback<LocationAndEstimatedTimeV2>() {
                @Override
                public void onNext(UseCase useCase, LocationAndEstimatedTimeV2 estimate) {
                    if (view == null || estimate == null) {
                        return;
                    }
                    showDriverAt(estimate.getLocation());
                    // For example, a value of 120 reaches the view as "120000".
                    if (estimate.getTimeInfo() != null && estimate.getTimeInfo().getValue() != null) {
                        // The dashboard takes the time left in milliseconds.
                        view.showSubtitle(String.valueOf(estimate.getTimeInfo().getValue() * 1000));
                    }
                }

                @Override
                public void onCompleted(UseCase useCase) {
                }

                @Override
                public void onError(UseCase useCase, Throwable e) {
                }
            });
            return;
        }
        // Poll errors are dropped, so the marker simply stops moving.
        PollDriverLocation locationTask = new PollDriverLocation(tripRepository).setTripId(trip.getId()).setLogger(logger);
        driverLocationTask = locationTask;
        locationTask.observe(new UseCaseCallback<LatLng>() {
            @Override
            public void onNext(UseCase useCase, LatLng latLng) {
                showDriverAt(latLng);
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
            }
        });
    }

    private void showDriverAt(LatLng latLng) {
        // Null positions are skipped, so the marker keeps its last place.
        if (view != null && latLng != null) {
            // Creates, moves and turns the driver marker.
            view.hideCancelButton(new LocationViewModel(latLng.latitude, latLng.longitude));
        }
    }

    private void stopDriverTracking() {
        if (driverLocationTask != null) {
            driverLocationTask.cancel();
            // Set to null, so a second call does nothing.
            driverLocationTask = null;
        }
    }

    /**
     * Also posted when a reserved trip starts (WaitingLoad): with no trip of its own, Home takes
     * that one. A late event of a trip that has ended is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripCreated(TripCreatedEvent event) {
        // Besides the own trip, a reserved trip in WAITING_LOAD is taken when Home has none. For
        // example, with currentTrip null and the state at START, a WAITING_LOAD trip is shown as
        // accepted.
        if (isCurrentTrip(event.trip) || (currentTrip == null && event.trip != null
                && event.trip.getState() == TripState.WAITING_LOAD)) {
            onTripAccepted(event.trip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripUpdated(TripUpdatedEvent event) {
        // Updates without a state are ignored, because showTripState switches on it.
        if (isCurrentTrip(event.trip) && event.trip.getState() != null) {
            showTripState(event.trip);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripStarted(TripStartedEvent event) {
        // Goes straight to the started screen whatever state the trip carries.
        if (isCurrentTrip(event.trip)) {
            onTripStarted(event.trip);
        }
    }

    /**
     * Posted by the completed-trip push handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripCompleted(TripCancelledEvent event) {
        // Opens the rating for the own trip.
        if (isCurrentTrip(event.trip)) {
            onTripCompleted(event.trip);
        }
    }

    /**
     * Posted by the expired-trip push handler: no driver took the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripExpired(TripFinishedEvent event) {
        // With no view the event is ignored and the trip is kept. Otherwise the addresses and
        // price stay, and the state returns to priced, so the same request can be sent again.
        if (isCurrentTrip(event.trip) && view != null) {
            currentTrip = null;
            state = BookingState.GETTING_DIRECTION_AND_PRICE_COMPLETED;
            view.showMapOverlay();
            view.showPickupPrompt();
        }
    }

    /**
     * Posted (sticky) by the canceled-trip push handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTripCanceled(PushMessageEvent event) {
        // Removed at once so it is not delivered again on the next registration. Unlike
        // isCurrentTrip alone, it also needs an own trip, so an event arriving while the request
        // is still being sent is ignored.
        EventBus.getDefault().removeStickyEvent(event);
        if (currentTrip != null && isCurrentTrip(event.trip)) {
            onTripEnded(true);
        }
    }

    /**
     * Posted by the queue-approved push handler with the server's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripMessage(TripMessageEvent event) {
        if (view != null) {
            view.showShowIfNotEmpty(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternetConnected(InternetConnectedEvent event) {
        // Only a start-up that failed or never ran is retried.
        if (state == BookingState.ZERO && view != null) {
            retryInit();
        }
    }

    //endregion

    //region Rating

    public void submitRating(String tripId, int rate, String comment, ArrayList<String> ratingOptions) {
        // A null tag list is sent as an empty one. On error the dialog stays open and the error is
        // shown.
        new RateTripRequest(tripRepository).setTripId(tripId).setRating(rate).setComment(comment)
                .setTags(ratingOptions != null ? ratingOptions : new ArrayList<String>())
                .observe(new UseCaseCallback<Void>() {
                    @Override
                    public void onNext(UseCase useCase, Void result) {
                    }

                    @Override
                    public void onCompleted(UseCase useCase) {
                        closeRating();
                    }

                    @Override
                    public void onError(UseCase useCase, Throwable e) {
                        stateMachine.reportError(BookingState.TRIP_COMPLETED, e);
                    }
                });
    }

    public void closeRating() {
        if (view != null) {
            view.hideRatingDialog();
        }
        // Picking always restarts, whether the rating was sent or skipped.
        startOriginSelection();
    }

    //endregion

    //region Credit, calls and account

    public long getCreditBalance() {
        return creditBalance;
    }

    public void refreshCredit() {
        new CreditRequest(aberApi).observe(new UseCaseCallback<Long>() {
            @Override
            public void onNext(UseCase useCase, Long credit) {
                // A null balance is ignored; errors keep the old balance.
                if (credit == null) {
                    return;
                }
                creditBalance = credit;
                if (view != null) {
                    // Updates the open credit dialog and the drawer header.
                    view.setTripDate(credit);
                }
            }

            @Override
            public void onCompleted(UseCase useCase) {
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
            }
        });
    }

    /**
     * Holds whatever onApiInfo last stored, or the preference's own value before that.
     */
    public long getMinimumCredit() {
        return settings.getMinimumPassengerCredit();
    }

    public long getCreditCoefficient() {
        return settings.getCoefficientCredit();
    }

    /**
     * An amount must be a whole multiple of the coefficient the server sets.
     */
    public boolean isCreditAmountValid(long amount) {
        // A coefficient of zero or less accepts any amount and avoids a modulo by zero. For
        // example, with 1000, 25000 gives remainder 0 and is valid, while 25500 gives 500 and is
        // not.
        long coefficient = settings.getCoefficientCredit();
        return coefficient <= 0 || amount % coefficient == 0;
    }

    public String getSupportPhoneNumber() {
        return settings.getSupportPhone();
    }

    public void callDriver(String phoneNumber) {
        // The number goes to the view's dialing method; null numbers are ignored.
        if (view != null && phoneNumber != null) {
            view.showVehicleName(phoneNumber);
        }
    }

    /**
     * Logs out on the server (remote repository), then wipes the local store and the session.
     */
    public void logout() {
        // The trip store is cleared first, then the passenger store. The session is cleared and
        // login opens only after both, whatever each result.
        state = BookingState.LOGGING_OUT;
        passengerService.stopService();
        clearData(tripRepository, new Runnable() {
            @Override
            public void run() {
                clearData(passengerRepository, new Runnable() {
                    @Override
                    public void run() {
                        session.clear();
                        subscriptions.openLogin();
                    }
                });
            }
        });
    }

    /**
     * Runs next whether or not the clearing succeeded.
     */
    private void clearData(DataRepository repository, final Runnable next) {
        new SyncRequest(repository).observe(new UseCaseCallback<Void>() {
            @Override
            public void onNext(UseCase useCase, Void result) {
            }

            @Override
            public void onCompleted(UseCase useCase) {
                next.run();
            }

            @Override
            public void onError(UseCase useCase, Throwable e) {
                next.run();
            }
        });
    }

    /**
     * Back closes the drawer first, then steps back in the booking; on the first step a second
     * press within two seconds leaves the app.
     */
    public void handleBackPress() {
        // When the view reports isDestinationSet, the press is left to the view.
        if (view == null || view.isDestinationSet()) {
            return;
        }
        // With no trip and at least an origin, back returns to origin picking and empties the
        // list. For example, [O, D1] goes back to START with nothing in the list.
        if (currentTrip == null && !addresses.isEmpty()) {
            selectOrigin();
            return;
        }
        long now = System.currentTimeMillis();
        // Reached only with an empty list or a running trip. The first press records its time, and
        // a second one within the interval triggers the exit.
        if (now - lastBackPress < BACK_EXIT_INTERVAL) {
            view.hideAddressList();
        } else {
            lastBackPress = now;
            view.hideMapOverlayHint();
        }
    }

    //endregion
}
