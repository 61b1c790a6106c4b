/*
 * Lists what a home screen view must offer its presenter during booking and riding. It can answer
 * four queries: the pickup location, the selected vehicle type, whether a destination is set and
 * whether the map is ready. Every other member is a void command, mostly in show/hide pairs. These
 * commands drive each stage of a ride: searching, driver arriving, trip started, trip finished,
 * payment and rating. Others move the map camera, markers and routes, or fill address lists, price
 * estimates and dashboard buttons. The interface fixes no order of calls, so the caller decides
 * which parts are shown together.
 */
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

public interface HomeView extends BaseView {

    /**
     * One of the four members that return a value; all the others are void commands.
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

    void setZoomLevel(int zoomLevel);

    /**
     * Takes the trip time as a long, while showEtaLabel takes a java.util.Date.
     */
    void setTripDate(long tripDate);

    void setMarkerIcon(Bitmap markerIcon);

    void showTrip(Trip trip);

    void setTripPrice(TripPrice tripPrice);

    void handleLocationSettings(AberLocationSettingsResult aberLocationSettingsResult);

    void setDashboardListener(NewTripDashboardView.DashboardState dashboardListener);

    void hideCurrentLocationButton();

    /**
     * Coordinates are boxed Doubles, as in drawRouteTo, addMarkerAt and moveMarkerTo, so an
     * implementation that unboxes a null one throws NullPointerException.
     */
    void moveCameraTo(Double latitude, Double longitude);

    void setIntegerValue(Integer integerValue);

    void setLongValue(Long longValue);

    void hideMapOverlayHint();

    void hidePriceEstimate();

    void showRatingOptions(String title, String text, String ratingDetailText, List<RatingOption> ratingOptions);

    void hideTripHint();

    void showAddressList(List<AddressViewModel> predictions);

    void showAddressListWithFlag(List<AddressViewModel> predictions, boolean flag);

    void showPriceEstimate();

    void hideAddressField();

    void showCancelButton();

    /**
     * Unlike showCancelButton, the hide call receives a LocationViewModel.
     */
    void hideCancelButton(LocationViewModel location);

    void showDriverInfo();

    void hideDriverInfo();

    /**
     * The price is a boxed Long passed with the date and both addresses, so it may be null where a
     * primitive could not.
     */
    void showEtaLabel(Date tripDate, String origin, String destination, Long price);

    void hideEtaLabel();

    void showCallButton();

    void hideCallButton();

    void showChatButton();

    void hideChatButton();

    void showShareButton();

    void hideShareButton();

    void hideSosButtonDialog();

    void hideSosButton();

    void showRetryButton();

    void showOriginPin(String originAddress);

    void hideOriginPin();

    void showDestinationPin();

    void hideDestinationPin();

    void showWaitingMessage(String waitingMessage);

    void hideWaitingMessage(String waitingMessage, int destinationNumber);

    /**
     * The toolbar and promo banner calls all receive a destination count, which lets the layout
     * vary with the number of stops.
     */
    void showTripToolbar(int destinationCount);

    void hideTripToolbar();

    void showPromoBanner(int destinationCount);

    void hidePromoBanner(int destinationCount);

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

    /**
     * The hide call takes a url and a version string, while showGpsHint takes no arguments.
     */
    void hideGpsHintDialog(String url, String version);

    void showMapOverlay();

    void hideMapOverlay();

    void setPickupRadius(int pickupRadius);

    void updateTrip(Trip trip);

    void drawRouteTo(Double latitude, Double longitude);

    void setPickupRadiusTitle(Integer currentRadius);

    void showShowIfNotEmpty(String headerOfDialog);

    void showDriverAddresses(List<AddressViewModel> addressViewModels);

    void clearVehicleMarkers();

    void enableConfirmButtonLabel();

    void showTripDetails(Trip trip);

    void addMarkerAt(Double latitude, Double longitude);

    void resetLastDestinationTextColor();

    void showSuggestions(List<AddressViewModel> suggestions);

    void moveMarkerTo(Double latitude, Double longitude);

    void showSubtitle(String title);

    void showNearbyVehicles(List<VehicleLocation> vehicleLocations);

    void showSubtitleError(String errorMessage);

    void showTitledMessageIfAny(List<AddressViewModel> addresses);

    void hideRatingDialog();

    void showRetryButtonPermission();

    void showProfileName(String profileName);

    void showVehicleName(String vehicleName);


    void showLoadingIndicator();

    void hideMapMarkers();

    void showMapMarkers();

    void showTripStartDialog();

    void hideTripStartDialog();

    void showMapOverlayHint();

    boolean isMapReady();

    void showDriverPhoto();

    void hideDriverPhoto();

    void showCompanyLogo();

    void hideCompanyLogo();

    void showRatingBar();

    void hideRatingBar();
}
