package com.cydarel.ajancy.passenger.presentation.view.home;

import android.graphics.Bitmap;

import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.service.local.AberLocationSettingsResult;
import com.cydarel.ajancy.passenger.presentation.view.custom.NewTripDashboardView;
import com.cydarel.ajancy.passenger.presentation.viewmodel.AddressViewModel;
import com.cydarel.ajancy.passenger.presentation.viewmodel.LocationViewModel;

import java.util.Date;
import java.util.List;

/**
 * Contract between the home presenter and the main passenger screen: trip state, map, pickup and
 * destination selection, pricing, driver info and rating.
 */
public interface HomeView extends BaseView {

    /**
     * Pickup location currently chosen on the map.
     */
    LocationViewModel getPickupLocation();

    int getSelectedVehicleType();

    void showNoDriverFound();

    void hideTripPanel();

    void showRideCanceled();

    void showTripStarted();

    void showTripFinished();

    void showPaymentPending();

    void hideDriverMarker();

    void showDriverArriving();

    void hideLoadingIndicator();

    void showRouteOverview();

    void showPickupPrompt();

    void hideAddressList();

    void showRatingDialog();

    void showSearchingDrivers();

    void resetDashboard();

    /**
     * Map zoom level to apply.
     */
    void setZoomLevel(int zoomLevel);

    void setTripDate(long tripDate);

    void setMarkerIcon(Bitmap markerIcon);

    void showTrip(Trip trip);

    void showTripPrice(TripPrice tripPrice);

    void handleLocationSettings(AberLocationSettingsResult aberLocationSettingsResult);

    void setDashboardListener(NewTripDashboardView.DashboardState dashboardListener);

    void showLocation(LocationViewModel locationViewModel);

    /**
     * Coordinates are boxed, so callers may pass null.
     */
    void moveCameraTo(Double latitude, Double longitude);

    void setIntegerValue(Integer integerValue);

    void setLongValue(Long longValue);

    void showMessageWithCode(String message, int errorCode);

    void showTitledMessage(String title, String message);

    /**
     * Rating dialog content together with the options a passenger can choose from.
     */
    void showRatingOptions(String title, String text, String ratingDetailText, List<RatingOption> ratingOptions);

    /**
     * Duration is boxed and may be null.
     */
    void showTripSummary(Date tripFinishTime, String tripCode, String cost, Long duration);

    void showAddressList(List<AddressViewModel> predictions);

    /**
     * Same as showAddressList with an extra flag for the caller to interpret.
     */
    void showAddressListWithFlag(List<AddressViewModel> predictions, boolean flag);

    void showPriceEstimate();

    void hideAddressField();

    void showCancelButton();

    void hideCancelButton();

    void showDriverInfo();

    void hideDriverInfo();

    void showEtaLabel();

    void hideEtaLabel();

    void showCallButton();

    void hideCallButton();

    void showChatButton();

    void hideChatButton();

    void showShareButton();

    void hideShareButton();

    void showSosButton();

    void hideSosButton();

    void showRetryButton();

    void showOriginPin();

    void hideOriginPin();

    void showDestinationPin();

    void hideDestinationPin();

    void showWaitingMessage();

    void hideWaitingMessage();

    void showTripToolbar();

    void hideTripToolbar();

    void showPromoBanner();

    void hidePromoBanner();

    void showNetworkError();

    void hideNetworkError();

    void showCurrentLocationButton();

    void enableConfirmButton();

    void disableConfirmButton();

    boolean isDestinationSet();

    void showVehicleTypes();

    void hideVehicleTypes();

    void showFareDetails();

    void hideFareDetails();

    void showLocationPermissionHint();

    void hideLocationPermissionHint();

    void showGpsHint();

    void hideGpsHint();

    void showMapOverlay();

    void hideMapOverlay();

    void setPickupRadius(int pickupRadius);

    void updateTrip(Trip trip);

    void drawRouteTo(Double latitude, Double longitude);

    void setIntegerField(Integer integerField);

    void setStringField(String stringField);

    void showDriverAddresses(List<AddressViewModel> addressViewModels);

    void clearMap();

    /**
     * Height of the dashboard, used to pad the map so content is not hidden behind it.
     */
    void setMapPadding(int dashboardViewHeight);

    void showTripDetails(Trip trip);

    void addMarkerAt(Double latitude, Double longitude);

    void showTitle(String title);

    void showSuggestions(List<AddressViewModel> suggestions);

    void setProgress(int progress);

    void moveMarkerTo(Double latitude, Double longitude);

    void showSubtitle(String title);

    void showNearbyVehicles(List<VehicleLocation> vehicleLocations);

    void setTripStatus(int status);

    void showError2(String errorMessage);

    void showFilteredAddresses(List<AddressViewModel> addressViewModels);

    void showEmptyState();

    void showPrice(String price);

    void showDriverName(String name);

    void showVehicleName(String vehicleName);


    void showLoadingIndicator();

    void hideMapMarkers();

    void showMapMarkers();

    void showTripStartDialog();

    void hideTripStartDialog();

    void clearRoute();

    /**
     * Callers query this before drawing map content.
     */
    boolean isMapReady();

    void showDriverPhoto();

    void hideDriverPhoto();

    void showCompanyLogo();

    void hideCompanyLogo();

    void showRatingBar();

    void hideRatingBar();
}
