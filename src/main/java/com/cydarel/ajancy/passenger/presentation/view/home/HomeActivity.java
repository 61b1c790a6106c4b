/*
 * Drives the passenger's main map screen. It owns the map, the floating pickup marker, three trip
 * dashboards, the side drawer and several dialogs, and RequestTripPresenter calls its HomeView
 * methods to change what is shown. User actions flow the other way, from dashboard, drawer,
 * toolbar and map-gesture listeners into presenter calls. onCreate binds the views, wires the
 * listeners and shows an init loading screen, which hides only once the loader animation has
 * finished and the presenter has called resetDashboard. The map is requested lazily through
 * showRatingDialog and onMapReady, and many map methods dereference googleMap directly, so they
 * need onMapReady to have run first.
 */
package com.cydarel.ajancy.passenger.presentation.view.home;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.RatingOption;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripOptions;
import com.cydarel.ajancy.commons.data.model.Vehicle;
import com.cydarel.ajancy.commons.data.model.VehicleLocation;
import com.cydarel.ajancy.commons.reserve.OnTimeSelectedListener;
import com.cydarel.ajancy.commons.reserve.ReserveDialog;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.fragment.CameraIdleMonitor;
import com.cydarel.ajancy.commons.fragment.TouchableMapFragment;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.presentation.view.custom.CallDialogFragment;
import com.cydarel.ajancy.commons.presentation.view.custom.DrawerMenuAdapter;
import com.cydarel.ajancy.commons.presentation.view.custom.DrawerProfileView;
import com.cydarel.ajancy.commons.presentation.view.custom.ListItemBuilder;
import com.cydarel.ajancy.commons.presentation.view.custom.UpdateVersionDialog;
import com.cydarel.ajancy.commons.presentation.view.gateway_payment.GatewayActivity;
import com.cydarel.ajancy.commons.service.local.AberLocationSettingsResult;
import com.cydarel.ajancy.commons.service.local.InternetConnectivityService;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.commons.util.AberCall;
import com.cydarel.ajancy.commons.util.GeoHash;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.SearchPlacesDialogFragment;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.OnSearchResultItemClickListener;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.booking.RequestTripPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;
import com.cydarel.ajancy.passenger.presentation.view.custom.AddCreditDialog;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancySnackbar;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancyToolbarView;
import com.cydarel.ajancy.passenger.presentation.view.custom.CancelReserveTripDialog;
import com.cydarel.ajancy.passenger.presentation.view.custom.CouponUsageDialog;
import com.cydarel.ajancy.passenger.presentation.view.custom.CustomViewFactory;
import com.cydarel.ajancy.passenger.presentation.view.custom.DriverArrivedView;
import com.cydarel.ajancy.passenger.presentation.view.custom.InTripDashboardView;
import com.cydarel.ajancy.passenger.presentation.view.custom.LoadingAjancyCustom;
import com.cydarel.ajancy.passenger.presentation.view.custom.NewTripDashboardView;
import com.cydarel.ajancy.passenger.presentation.view.custom.OneButtonConfirmDialog;
import com.cydarel.ajancy.passenger.presentation.view.custom.ReserveConfirmationView;
import com.cydarel.ajancy.passenger.presentation.view.custom.SearchForDriversView;
import com.cydarel.ajancy.passenger.presentation.view.custom.TripDashboardView;
import com.cydarel.ajancy.passenger.presentation.view.custom.TripOptionsDialog;
import com.cydarel.ajancy.passenger.presentation.view.custom.TripRatingView;
import com.cydarel.ajancy.passenger.presentation.view.history.TripHistoryActivity;
import com.cydarel.ajancy.passenger.presentation.viewmodel.AddressViewModel;
import com.cydarel.ajancy.passenger.presentation.viewmodel.LocationViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementing both map callbacks lets the activity pass itself to getMapAsync and also register
 * itself as the map-loaded callback in onMapReady.
 */
public class HomeActivity extends ToolbarActivity<RequestTripPresenter, HomeView>
        implements GoogleMap.OnMapLoadedCallback,
        OnMapReadyCallback,
        HomeView {

    /**
     * This is looked up in initMap. Its view's enabled flag also decides whether map gestures hide
     * and show the overlay panels.
     */
    TouchableMapFragment mapFragment;
    UpdateVersionDialog updateVersionDialog;
    @Bind(R.id.lytFooter)
    RelativeLayout footerRelativeLayout;
    @Bind(R.id.floating_marker)
    ImageView floatingMarker;
    @Bind(R.id.markerView)
    ImageView floatingMarkerCircle;
    @Bind(R.id.new_trip_dashboard)
    NewTripDashboardView newTripDashboardView;
    @Bind(R.id.originDestinationLinearLayout)
    LinearLayout addressLayout;
    @Bind(R.id.addressViewScroll)
    ScrollView originDestinationScrollView;
    @Bind(R.id.init_view)
    RelativeLayout initView;
    @Bind(R.id.trip_dashboard)
    TripDashboardView tripDashboardView;
    @Bind(R.id.taxiArrivedView)
    DriverArrivedView driverArrivedView;
    @Bind(R.id.in_trip_dashboard_view)
    InTripDashboardView inTripDashboardView;
    @Bind(R.id.lst_main_drawer)
    ListView lstMainDrawer;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    TripOptionsDialog tripOptionsDialog;
    @Bind(R.id.topPanelLinear)
    RelativeLayout topPanelLinear;
    CouponUsageDialog couponUsageDialog;
    @Bind(R.id.txtRetryInit)
    TextView txtRetryInit;
    @Bind(R.id.mainContent)
    RelativeLayout mainContent;
    @Bind(R.id.marker_layout)
    FrameLayout markerLayout;
    @Bind(R.id.marker_progress_bar)
    ProgressBar markerProgressBar;
    /**
     * This becomes null once the init screen is hidden, so any later use must check for null, as
     * showInitLoading does.
     */
    LoadingAjancyCustom loadingView;
    private SearchForDriversView searchForDriversView;
    private TripRatingView tripRatingView;
    private GoogleMap googleMap;
    private AddCreditDialog addCreditDialog;
    /**
     * This is created in onMapReady, so showCurrentLocationButton and hideCurrentLocationButton
     * need the map to be ready first.
     */
    private CameraIdleMonitor mapStateListener;
    /**
     * This is the single marker for the assigned driver. hideCancelButton creates it lazily, and
     * showDriverInfo removes it and sets it back to null.
     */
    private Marker driverMarker;
    private CallDialogFragment callDialog;
    private boolean initialized = false;
    private ReserveConfirmationView reserveConfirmationView;
    private DrawerMenuAdapter drawerMenuAdapter;
    private DrawerProfileView drawerHeaderView;
    /**
     * Holds the last amount received in setTripPrice. A null TripPrice leaves the previous value
     * in place.
     */
    private long tripPrice;
    /**
     * Holds the locale language captured at creation. onActivityResult reapplies it after the
     * payment gateway returns.
     */
    private String language;
    /**
     * initRequested and loadingFinished form a two-sided handshake. Each side sets its own flag
     * and, if the other flag is already set, hides the init screen. Whichever of resetDashboard or
     * the loader callback arrives second does the hiding.
     */
    private boolean initRequested;
    private boolean loadingFinished;
    /**
     * Firebase analytics
     */
    private FirebaseAnalytics analytics;

    /**
     * These are static, so the previous driver position survives across instances in the same
     * process. They start at 0,0, and hideCancelButton uses them to work out the heading between
     * consecutive fixes.
     */
    private static double lastLatitude = 0;
    private static double lastLongitude = 0;

    /**
     * Default Location
     */
    public final LatLng defaultLocation = new LatLng(35.689197, 51.388974);
    private List<Marker> markers = new ArrayList<>();
    private List<Vehicle> vehicles = new ArrayList<>();
    /**
     * Markers for nearby vehicles. The whole list is cleared and rebuilt on every
     * showNearbyVehicles call.
     */
    private List<Marker> vehicleMarkers = new ArrayList<>();
    protected String[] markerColors = {
            "#7fff7272",
            "#7f31c7c5",
            "#7fff8a00"
    };


    protected List<Polyline> routePolylines = new ArrayList<>();
    /**
     * Holds one marker per address, in list order. Index 0 is the origin and later indices are
     * destinations, which showTripToolbar relies on.
     */
    private List<Marker> addressMarkers = new ArrayList<>();
    private final int animDurationLong = 500;
    private final int animDurationShort = 200;
    /**
     * Kept so onDestroy can stop the pulse animation, which otherwise restarts itself
     * indefinitely.
     */
    private AnimatorSet markerPulseSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind looks the views up in the current hierarchy, so the layout must be set
        // up before this point.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // The loader reports when its animation has run. The init screen is hidden here only if
        // resetDashboard has already been called; otherwise resetDashboard hides it later.
        loadingView = new LoadingAjancyCustom(this, new LoadingAjancyCustom.LoadingListener() {
            @Override
            public void onLoadingFinished() {
                loadingFinished = true;
                if (HomeActivity.this.initRequested) {
                    showInitLoading(false);
                }
            }
        });
        // The loader is centred vertically inside initView, and showInitLoading removes it again
        // when the init screen is hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        initView.addView(loadingView, params);

        analytics = FirebaseAnalytics.getInstance(this);
        language = getResources().getConfiguration().locale.getLanguage();
        Log.d("Alex", " onCreate : " + getResources().getConfiguration().locale);


        // Each dashboard action goes to the presenter, opens a dialog, or asks the navigation
        // listener to open a screen. None of them change views directly here.
        newTripDashboardView.setListener(new NewTripDashboardView.DashboardListener() {
            @Override
            public void onRequestTaxi() {
                presenter.requestTrip();
            }

            @Override
            public void onMyLocationClick() {
                presenter.goToMyLocation();
            }

            @Override
            public void onReserveTaxi() {
                // The reserve dialog gets the app's configured locale, not the system one. The
                // chosen time arrives as epoch milliseconds and is wrapped in a Date for the
                // presenter.
                ReserveDialog reserveDialog = new ReserveDialog(HomeActivity.this, PassengerApplication.getComponent().appSettings().getLocale());
                reserveDialog.setListener(new OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(Long time) {
                        Date date = new Date(time);
                        presenter.reserveTrip(date);
                    }
                });
                reserveDialog.show();

            }

            @Override
            public void onFavoriteClick() {
                // 3 matches the onActivityResult branch that builds a FavoritePlace from the
                // address, lat and lng extras.
                listener.openFavoritesForResult(3);
            }

            @Override
            public void onSelectOriginDestination() {
                presenter.confirmLocation();
            }

            @Override
            public void onOriginClick() {
                presenter.selectOrigin();
            }

            @Override
            public void onAddDestinationClick() {
                presenter.addDestination();
            }

            @Override
            public void onDiscountClick() {
                showTripOptionsDialog();
            }

            @Override
            public void onCouponUsage(ArrayList<String> discounts) {
                showCouponDialog(discounts);
            }

            @Override
            public void onDestinationRemove(int addressRank) {
                presenter.removeDestination(addressRank);
            }

            @Override
            public void onDestinationSelect(int addressRank) {
                presenter.selectDestination(addressRank);
            }
        });


        // Both the trip and in-trip dashboards open the trip options dialog through
        // showTripOptionsDialogFor(true). The new-trip dashboard uses the variant without the
        // flag.
        tripDashboardView.setListener(new TripDashboardView.TripDashboardListener() {
            @Override
            public void onCallDriver(String phoneNumber) {
                presenter.callDriver(phoneNumber);
            }

            @Override
            public void onCancelTrip() {
                // Cancelling asks for confirmation first. Only the positive button reaches
                // presenter.cancelTrip; the negative button just lets the dialog close.
                final CancelReserveTripDialog dialog = CancelReserveTripDialog.newInstance(getString(R.string.title_fab_cancel_trip));
                dialog.setListener(new CancelReserveTripDialog.DialogActionListener() {
                    @Override
                    public void onPositiveClicked() {
                        presenter.cancelTrip();
                    }

                    @Override
                    public void onNegativeClicked() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }

            @Override
            public void onDiscountClicked() {
                showTripOptionsDialogFor(true);
            }
        });


        inTripDashboardView.setListener(new InTripDashboardView.InTripDashboardListener() {
            @Override
            public void onDriverCall(String phoneNumber) {
                presenter.callDriver(phoneNumber);
            }

            @Override
            public void onSupportCall() {
                HomeActivity.this.showSupportCallDialog(presenter.getSupportPhoneNumber());
            }

            @Override
            public void onDiscount() {
                showTripOptionsDialogFor(true);
            }
        });
        driverArrivedView.setListener(new DriverArrivedView.OnPhoneCallListener() {
            @Override
            public void onPhoneCall(final String phoneNumber) {
                // The dialog text puts the label and the number on two lines, joined by the
                // break_line string. onCall dials the captured phoneNumber, not the number the
                // dialog passes back.
                callDialog = CallDialogFragment.newInstance(
                        getResources().getString(R.string.txt_call),
                        getResources().getString(R.string.call_driver) +
                                getResources().getString(R.string.break_line) +
                                phoneNumber, phoneNumber);
                callDialog.setOnCallListener(new CallDialogFragment.OnCallListener() {
                    @Override
                    public void onCall(String number) {
                        AberCall.callNumber(HomeActivity.this, phoneNumber);
                    }
                });
                callDialog.show(getSupportFragmentManager(), "callDriver");
            }
        });

        // lockDrawerAndShowInit starts the loader created above, so it must run after that. The
        // drawer then stays locked closed while the init screen is up.
        lockDrawerAndShowInit();
        setupDrawer();
        initMap();
        setupToolbar();

        // The pulse starts right away and keeps looping until onDestroy stops it.
        animateMarkerPulse();
    }

    /**
     * Opens the trip options dialog with options the presenter resolves with false, and sends any
     * change back through setTripOptions. A new dialog replaces the field on every call.
     */
    private void showTripOptionsDialog() {
        tripOptionsDialog = TripOptionsDialog
                .newInstance(presenter.resolveTripOptions(false))
                .setListener(new TripOptionsDialog.TripOptionsListener() {
                    @Override
                    public void onOptionsChanged(TripOptions tripOptions) {
                        presenter.setTripOptions(tripOptions);
                    }
                });

        tripOptionsDialog.show(getSupportFragmentManager(), "tripOptionsDialog");
    }


    /**
     * Works like showTripOptionsDialog, but passes disable both to the presenter when resolving
     * options and to the dialog itself.
     */
    private void showTripOptionsDialogFor(boolean disable) {
        tripOptionsDialog = TripOptionsDialog
                .newInstance(presenter.resolveTripOptions(disable), disable)
                .setListener(new TripOptionsDialog.TripOptionsListener() {
                    @Override
                    public void onOptionsChanged(TripOptions tripOptions) {
                        presenter.setTripOptions(tripOptions);
                    }
                });

        tripOptionsDialog.show(getSupportFragmentManager(), "tripOptionsDialog");
    }

    private void showCouponDialog(ArrayList<String> discounts) {
        couponUsageDialog = CouponUsageDialog.newInstance(discounts);
        couponUsageDialog.show(getSupportFragmentManager(), "couponDialog");
    }

    /**
     * Sets the select button to its PROGRESSING label. The null check covers calls made while the
     * view field is unbound.
     */
    @Override
    public void showLoadingIndicator() {
        if (newTripDashboardView != null) {
            newTripDashboardView.setSelectButtonLable(NewTripDashboardView.DashboardState.PROGRESSING);
        }
    }

    /**
     * Makes the retry label visible. retryInitClick hides it again when the label is tapped.
     */
    @Override
    public void showMapMarkers() {
        txtRetryInit.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the select button to its ORIGIN label.
     */
    @Override
    public void hideMapMarkers() {
        if (newTripDashboardView != null) {
            newTripDashboardView.setSelectButtonLable(NewTripDashboardView.DashboardState.ORIGIN);
        }
    }

    @Override
    public void showTripStartDialog() {
        newTripDashboardView.showOriginCloseButton();

    }

    @Override
    public void hideTripStartDialog() {
        newTripDashboardView.hideOriginCloseButton();
    }

    /**
     * Returns true only when fine location is granted. Coarse location alone gives false here,
     * while onMapReady accepts either permission.
     */
    @Override
    public boolean isMapReady() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows a long orange snackbar when the location settings need a user resolution. Nothing is
     * shown otherwise, or when mainContent is not bound.
     */
    @Override
    public void handleLocationSettings(AberLocationSettingsResult settingsResult) {
        if (settingsResult.rrsolutionRequired() && mainContent != null) {
            AjancySnackbar.make(mainContent, getResources().getString(R.string.retryServiceLocationDialogMessage), AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();
        }
    }

    /**
     * Shows the add-credit dialog pre-filled with creditBalance. A submitted amount is checked
     * first against the presenter's coefficient rule and then against the minimum. Only an amount
     * that passes both opens the payment gateway and closes the dialog; otherwise the keyboard is
     * hidden and a snackbar on the dialog names the rule that failed.
     */
    private void showAddCreditDialog(long creditBalance) {
        addCreditDialog = AddCreditDialog.newInstance()
                .setAmount(creditBalance)
                .setListener(new AddCreditDialog.Callback() {
                    @Override
                    public void onClose() {
                        // The field is set to null after dismissing, so setTripDate stops pushing
                        // balances into a closed dialog.
                        if (addCreditDialog != null) {
                            addCreditDialog.dismiss();
                        }
                        addCreditDialog = null;
                    }

                    @Override
                    public void onAddCredit(long amount) {
                        if (presenter.isCreditAmountValid(amount)) {
                            // With a minimum of 10000, an amount of 9000 that passes the
                            // coefficient check still lands in the else branch, and the snackbar
                            // shows 10000.
                            if (amount >= presenter.getMinimumCredit()) {
                                Intent intent = new Intent(HomeActivity.this, GatewayActivity.class);
                                intent.putExtra("credit", amount);
                                // 980 matches the onActivityResult branch that restores the app's
                                // language after the gateway returns.
                                startActivityForResult(intent, 980);
                                addCreditDialog.dismiss();
                                addCreditDialog = null;
                            } else {
                                addCreditDialog.hideKeyboard();
                                AjancySnackbar.make(addCreditDialog.getMainView(),
                                        String.format(getResources().getString(R.string.credit_amount_not_enough),
                                                presenter.getMinimumCredit()),
                                        AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();
                            }
                        } else {
                            addCreditDialog.hideKeyboard();
                            AjancySnackbar.make(addCreditDialog.getMainView(),
                                    String.format(getResources().getString(R.string.credit_amount_coefficient_is_invalid),
                                            presenter.getCreditCoefficient()),
                                    AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();
                        }
                    }
                });
        addCreditDialog.show(getSupportFragmentManager(), "AddCredit");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Only locates the map fragment and initialises the Maps library. The map itself is requested
     * later, through getMapAsync in showRatingDialog.
     */
    protected void initMap() {
        mapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // Initialising with the application context lets CameraUpdateFactory and
        // BitmapDescriptorFactory be used before the map is ready.
        MapsInitializer.initialize(getApplicationContext());
    }

    /**
     * Wires the toolbar's drawer, search and credit buttons, then shows the search action and
     * hides the add-place action.
     */
    protected void setupToolbar() {
        toolbar.setOnDrawerClick(new AjancyToolbarView.DrawerListener() {
            @Override
            public void onDrawerMenuClicked() {

                // Persian layout keeps the drawer on the right side
                if (PassengerApplication.getComponent().appSettings().getLocale().equals("fa")) {
                    // The drawer button toggles: it closes the drawer on the locale's side when it
                    // is open, and opens it otherwise.
                    if (drawer != null) {
                        if (drawer.isDrawerOpen(Gravity.RIGHT))
                            drawer.closeDrawer(Gravity.RIGHT);
                        else
                            drawer.openDrawer(Gravity.RIGHT);
                    }
                } else {
                    if (drawer != null) {
                        if (drawer.isDrawerOpen(Gravity.LEFT))
                            drawer.closeDrawer(Gravity.LEFT);
                        else
                            drawer.openDrawer(Gravity.LEFT);
                    }
                }
            }
        });

        toolbar.setOnSearchClick(new AjancyToolbarView.SearchListener() {
            @Override
            public void onSearchClicked() {
                // The search dialog queries through the presenter's API client. A picked result
                // only animates the camera to that point, which needs googleMap to be set.
                SearchPlacesDialogFragment dialogFragment = new SearchPlacesDialogFragment();
                dialogFragment.setAberApi(presenter.getAberApi());
                dialogFragment.setOnSearchResultItemClickListener(new OnSearchResultItemClickListener() {
                    @Override
                    public void getItemLatLng(LatLng latLng) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                        googleMap.animateCamera(cameraUpdate);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "T");
            }
        });

        toolbar.setOnCreditClick(new AjancyToolbarView.CreditListener() {
            @Override
            public void onCreditClicked() {

                // The dialog opens at once with the cached balance, then refreshCredit asks for a
                // fresh one. When a new balance arrives, setTripDate updates the dialog if it is
                // still open.
                showAddCreditDialog(presenter.getCreditBalance());
                presenter.refreshCredit();
            }
        });
        toolbar.showSearch();
        toolbar.hideAddPlace();
    }

    /**
     * Builds the drawer: a profile header whose two actions open add-credit or the profile and
     * close the drawer, followed by seven menu rows. Each row is tagged with a number through
     * setIconResId. The same numbers appear as cases in drawerItemClickListener and as findItem(5)
     * in setIntegerValue, so a new row needs its number kept in step with both.
     */
    public void setupDrawer() {
        Context context = getApplicationContext();

        drawerHeaderView = new DrawerProfileView(context);
        drawerHeaderView.setDrawerType(DrawerProfileView.DrawerType.DRAWER_TYPE_PASSENGER);
        drawerHeaderView.setListener(new DrawerProfileView.DrawerListener() {
            @Override
            public void onAddCreditClicked() {
                showAddCreditFromDrawer();
                drawer.closeDrawers();
            }

            @Override
            public void onProfileClicked() {
                showProfile();
                drawer.closeDrawers();
            }
        });
        // The header is added before setAdapter and marked not selectable by the false flag. Taps
        // on it go to its own listener, not to drawerItemClickListener.
        lstMainDrawer.addHeaderView(drawerHeaderView, lstMainDrawer, false);

        ArrayList<ListItemBuilder> items = new ArrayList<>();

        items.add(ListItemBuilder.create()
                .setIconResId(2).setIcon(ContextCompat.getDrawable(context, R.drawable.history))
                .setTitle(getResources().getString(R.string.name_drawer_item_trip_history)));

        items.add(ListItemBuilder.create()
                .setIconResId(1).setIcon(ContextCompat.getDrawable(context, R.drawable.gardeshe_hesab))
                .setTitle(getResources().getString(R.string.name_drawer_item_turnover)));

        items.add(ListItemBuilder.create()
                .setIconResId(5).setIcon(ContextCompat.getDrawable(context, R.drawable.okay_trip))
                .setTitle(getResources().getString(R.string.name_drawer_item_pending_reserved_trips)));


        items.add(ListItemBuilder.create()
                .setIconResId(12).setIcon(ContextCompat.getDrawable(context, R.drawable.davat_az_doostan))
                .setTitle(getResources().getString(R.string.name_drawer_item_invite_friends)));

        items.add(ListItemBuilder.create()
                .setIconResId(4).setIcon(ContextCompat.getDrawable(context, R.drawable.tanzimat_g))
                .setTitle(getResources().getString(R.string.drawer_item_4)));

        items.add(ListItemBuilder.create()
                .setIconResId(9).setIcon(ContextCompat.getDrawable(context, R.drawable.information))
                .setTitle(getResources().getString(R.string.name_drawer_item_about_us)));

        items.add(ListItemBuilder.create()
                .setIconResId(11).setIcon(ContextCompat.getDrawable(context, R.drawable.khoroj))
                .setTitle(getResources().getString(R.string.name_drawer_item_logout)));

        drawerMenuAdapter = new DrawerMenuAdapter(context, items);
        lstMainDrawer.setAdapter(drawerMenuAdapter);
        lstMainDrawer.setOnItemClickListener(drawerItemClickListener);
    }

    /**
     * Switches on the row id, not the list position, so the header row that shifts positions by
     * one does not affect the mapping. The drawer closes after every click, including ids that
     * match no case.
     */
    AdapterView.OnItemClickListener drawerItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch ((int) id) {
                case 1:
                    showTurnover();
                    break;

                case 2:
                    showTripHistory();
                    break;

                case 4:
                    showSettings();
                    break;

                case 5:
                    showReservedTrips();
                    break;

                case 6:
                    showMessages();
                    break;

                case 8:
                    showChangeMobile();
                    break;

                case 9:
                    showAboutUs();
                    break;

                case 11:
                    logout();
                    break;

                case 12:
                    showInviteFriends();
                    break;
            }
            drawer.closeDrawers();
        }
    };

    boolean busy = false;


    /**
     * overridePendingTransition applies only right after an activity start, so it has to follow
     * openPendingTrips.
     */
    private void showReservedTrips() {
        listener.openPendingTrips();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void showTurnover() {

        listener.openTurnover();
    }

    /**
     * Unlike the two driver call dialogs, onCall here dials whatever number the dialog hands back,
     * and the dialog is shown without a tag.
     */
    private void showSupportCallDialog(String phoneNumber) {
        callDialog = CallDialogFragment.newInstance(
                getResources().getString(R.string.txt_call),
                getResources().getString(R.string.call_supporter) +
                        getResources().getString(R.string.break_line) +
                        phoneNumber, phoneNumber);
        callDialog.setOnCallListener(new CallDialogFragment.OnCallListener() {
            @Override
            public void onCall(String phoneNumber) {
                AberCall.callNumber(HomeActivity.this, phoneNumber);
            }
        });
        callDialog.show(getSupportFragmentManager(), null);
    }


    /**
     * The show and hide methods from here to hideRatingBar each toggle one of the three
     * dashboards: new-trip, trip or in-trip. Showing the trip or in-trip dashboard also reveals
     * the toolbar credit button.
     */
    @Override
    public void showDriverPhoto() {
        newTripDashboardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDriverPhoto() {
        newTripDashboardView.setVisibility(View.GONE);
    }

    @Override
    public void showCompanyLogo() {
        tripDashboardView.setVisibility(View.VISIBLE);
        toolbar.showCredit();
    }

    @Override
    public void hideCompanyLogo() {
        tripDashboardView.setVisibility(View.GONE);
    }

    @Override
    public void showRatingBar() {
        inTripDashboardView.setVisibility(View.VISIBLE);
        toolbar.showCredit();
    }

    @Override
    public void hideRatingBar() {
        if (inTripDashboardView != null) {
            inTripDashboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Enables the camera monitor, which exists only after onMapReady has run.
     */
    @Override
    public void showCurrentLocationButton() {
        mapStateListener.enable();
    }

    @Override
    public void hideCurrentLocationButton() {
        mapStateListener.disable();
    }

    /**
     * The pickup point is the camera target, the centre of the map. It requires googleMap to be
     * set.
     */
    @Override
    public LocationViewModel getPickupLocation() {
        LatLng latlng = googleMap.getCameraPosition().target;
        return new LocationViewModel(latlng.latitude, latlng.longitude);

    }

    @Override
    public void showAddressList(List<AddressViewModel> addresses) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setAddresses(addresses);
        }
    }

    @Override
    public void showAddressListWithFlag(List<AddressViewModel> addresses, boolean showRate) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setAddressesCloseable(addresses, showRate);

        }
    }

    /**
     * Highlights the origin whenever the list is non-empty. The addresses themselves are not
     * displayed.
     */
    @Override
    public void showDriverAddresses(List<AddressViewModel> addresses) {
        if (newTripDashboardView != null) {
            if (addresses.size() > 0) {
                newTripDashboardView.setOriginHighlighted(true);
            } else {
                newTripDashboardView.setOriginHighlighted(false);
            }
        }
    }

    /**
     * Rebuilds the address markers from scratch, removing the old ones from the map first so none
     * are left behind. The first item gets the origin icon, each later one a numbered destination
     * icon chosen from its position and the list size, and each marker is stored back on its view
     * model. Positions come from indexOf, so items that are equal by equals all get the first
     * one's index; a duplicate of the first item is also drawn as an origin.
     */
    @Override
    public void showSuggestions(List<AddressViewModel> suggested) {
        for (Marker marker : addressMarkers){
            marker.remove();
        }
        addressMarkers.clear();
        for (AddressViewModel addressViewModel :
                suggested) {
            Marker addressMarker;
            if (suggested.indexOf(addressViewModel) == 0) {
                addressMarker = googleMap.addMarker(
                        createOriginMarkerOptions()
                                .position(addressViewModel.getLocation()));
            } else {
                addressMarker = googleMap.addMarker(createDestinationMarkerOptions(
                        suggested.indexOf(addressViewModel), suggested.size()
                ).position(addressViewModel.getLocation()));
            }
            addressViewModel.setAddressMarker(addressMarker);
            addressMarkers.add(addressMarker);

        }
    }

    /**
     * Scrolls the dashboard's destination list to the given row. The map zoom is not touched.
     */
    @Override
    public void setZoomLevel(int level) {
        if (newTripDashboardView != null) {
            newTripDashboardView.scrollToDestination(level);
        }
    }

    @Override
    public void showNoDriverFound() {
        floatingMarker.setVisibility(View.GONE);
        floatingMarkerCircle.setVisibility(View.GONE);
    }

    /**
     * A radius of 1 sets the ORIGIN label and any other value sets DESTINATION. In both cases the
     * floating marker and its pulsing circle become visible again after showNoDriverFound hid
     * them.
     */
    @Override
    public void setPickupRadius(int radius) {
        if (radius == 1) {
            newTripDashboardView.setSelectButtonLable(NewTripDashboardView.DashboardState.ORIGIN);
        } else {
            newTripDashboardView.setSelectButtonLable(NewTripDashboardView.DashboardState.DESTINATION);
        }
        floatingMarker.setVisibility(View.VISIBLE);
        floatingMarkerCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDashboardListener(NewTripDashboardView.DashboardState state) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setSelectButtonLable(state);
        }
    }

    @Override
    public void showPriceEstimate() {
    }

    @Override
    public void hideTripPanel() {
    }


    @Override
    public void showRideCanceled() {

    }

    @Override
    public void showTripStarted() {
    }

    @Override
    public void showTripFinished() {
    }

    @Override
    public void showPaymentPending() {
    }

    @Override
    public void hideDriverMarker() {
    }

    /**
     * Adds a new searching overlay to mainContent on each call, and showRouteOverview removes it
     * and clears the reference. Back shows the cancel message on the overlay before asking the
     * presenter to cancel, and try again requests the trip once more.
     */
    @Override
    public void hideLoadingIndicator() {
        searchForDriversView = CustomViewFactory.createSearchForDriversView(this);
        searchForDriversView.setListener(new SearchForDriversView.SearchListener() {
            @Override
            public void onBack() {
                if (searchForDriversView != null) {
                    searchForDriversView.showCancelMessage();
                }
                presenter.cancelTrip();
            }

            @Override
            public void onTryAgain() {
                presenter.requestTrip();
            }
        });
        mainContent.addView(searchForDriversView);
    }


    /**
     * Does nothing when no searching overlay is up or mainContent is not bound.
     */
    @Override
    public void showRouteOverview() {
        if (searchForDriversView != null && mainContent != null) {
            mainContent.removeView(searchForDriversView);
            searchForDriversView = null;
        }

    }

    @Override
    public void showPickupPrompt() {
        AjancySnackbar.make(mainContent, getResources().getString(R.string.message_toast_no_driver_accept), AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();
    }

    /**
     * Runs the platform back handling through super, bypassing this class's onBackPressed, which
     * routes back to the presenter instead.
     */
    @Override
    public void hideAddressList() {
        super.onBackPressed();
    }

    @Override
    public void showDriverArriving() {
    }

    /**
     * The presenter's onMapLoaded runs either way. It is called directly when the map is already
     * set; otherwise getMapAsync leads to onMapReady, then the map-loaded callback, then
     * onMapLoaded.
     */
    @Override
    public void showRatingDialog() {

        if (googleMap == null) {
            mapFragment.getMapAsync(this);

        } else {
            presenter.onMapLoaded();
        }

    }

    @Override
    protected String getScreenName() {
        return "Home";
    }

    /**
     * Each presenter is a new RequestTripPresenter passed through the app component's injector,
     * and the injector's return value is the instance used.
     */
    @Override
    protected PresenterProvider<RequestTripPresenter> createPresenterProvider() {

        return new PresenterProvider() {
            @Override
            public Presenter getPresenter() {
                return createPresenter();
            }

            public RequestTripPresenter createPresenter() {
                final RequestTripPresenter presenterInstance = new RequestTripPresenter();
                return PassengerApplication.getAppComponent().injectRequestTripPresenter(presenterInstance);
            }
        };
    }

    @Override
    protected void bindPresenter(RequestTripPresenter presenter) {
        super.bindPresenter(presenter);
        // The connectivity service is attached after the base binding, so the presenter receives
        // it only once it is bound to this view.
        presenter.setConnectivityService(new InternetConnectivityService(this));
    }

    @Override
    public void showSearchingDrivers() {
        tripDashboardView.resetDiscount();
    }

    public void showSettings() {
        listener.openSettings();
    }

    /**
     * Passes -1 instead of the cached balance, then asks the presenter for a fresh balance.
     */
    public void showAddCreditFromDrawer() {
        showAddCreditDialog(-1);
        presenter.refreshCredit();
    }

    private void showTripHistory() {
        Intent intent = new Intent(this, TripHistoryActivity.class);
        // 1044 matches the onActivityResult branch that loads the trip whose tripId comes back
        // with result code 200.
        startActivityForResult(intent, 1044);
    }

    public void showProfile() {

        listener.openProfile();
    }

    public void showAboutUs() {

        listener.openAbout();
    }

    public void showChangeMobile() {
        listener.openChangeMobile();
    }

    private void showInviteFriends() {
        listener.openInvite();
    }

    public void showMessages() {
        listener.openMessages();
    }

    public void logout() {
        presenter.logout();
    }

    /**
     * Locks the drawer closed so it cannot be swiped open while the init screen covers the map,
     * then starts the loader.
     */
    public void lockDrawerAndShowInit() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        showInitLoading(true);
    }

    /**
     * This is the presenter's side of the init handshake; the loader's onLoadingFinished is the
     * other side.
     */
    @Override
    public void resetDashboard() {
        initRequested = true;
        if (loadingFinished) {
            showInitLoading(false);
        }
    }

    /**
     * Showing makes initView visible and starts the loader. Hiding first detaches the listener so
     * a late onLoadingFinished cannot call back in, then removes the loader and sets it to null,
     * which turns any later hide into a no-op.
     */
    private void showInitLoading(boolean show) {
        if (show) {
            initView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
        } else {
            if (loadingView != null) {
                loadingView.setListener(null);
                initView.setVisibility(View.GONE);
                initView.removeView(loadingView);
                loadingView = null;
            }
        }
    }

    @Override
    public void showOriginPin(String originAddress) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setOriginAddressText(originAddress);
        }
    }

    @Override
    public void hideOriginPin() {
        newTripDashboardView.hideAddDestinationButton();
    }

    @Override
    public void showDestinationPin() {
        newTripDashboardView.showAddDestinationButton();
    }

    /**
     * Adds another destination box, then recomputes the destinations' height with the new box
     * included.
     */
    @Override
    public void hideDestinationPin() {
        newTripDashboardView.addNextDestinationBox();
        newTripDashboardView.updateDestinationsHeight();
    }

    @Override
    public void showWaitingMessage(String waitingMessage) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setLastDestinationText(waitingMessage);
        }
    }

    @Override
    public void hideWaitingMessage(String waitingMessage, int destinationNumber) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setDestinationText(waitingMessage, destinationNumber);
        }
    }

    /**
     * Fades the marker at destinationCount to 40% opacity. The index runs over addressMarkers as
     * built by showSuggestions, where 0 is the origin, so it must be smaller than the number of
     * addresses last shown or get throws.
     */
    @Override
    public void showTripToolbar(int destinationCount) {
        Marker destinationMarker = addressMarkers.get(destinationCount);
        destinationMarker.setAlpha(0.4f);
    }

    @Override
    public void hideTripToolbar() {
        if (newTripDashboardView != null) {
            newTripDashboardView.setLastDestinationTextColorGrey();
        }
    }

    @Override
    public void showPromoBanner(int destinationCount) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setDestinationTextColorGrey(destinationCount);
        }

    }

    @Override
    public void resetLastDestinationTextColor() {
        if (newTripDashboardView != null) {
            newTripDashboardView.setLastDestinationTextColorDark();
        }
    }

    @Override
    public void hidePromoBanner(int destinationCount) {
        if (newTripDashboardView != null) {
            newTripDashboardView.setDestinationTextColorDark(destinationCount);
        }
    }


    @Override
    public void showNetworkError() {
        newTripDashboardView.showOriginAddress();
    }

    @Override
    public void hidePriceEstimate() {
    }

    @Override
    public void hideNetworkError() {
        newTripDashboardView.setSelectButtonLable(NewTripDashboardView.DashboardState.PRICE_PROGRESSING);
    }

    @Override
    public void enableConfirmButton() {
        tripDashboardView.resetPrice();
    }

    @Override
    public void disableConfirmButton() {
        // Nudge the camera slightly so the map reports a new position
        LatLng l = googleMap.getCameraPosition().target;
        // 0.001 degrees of longitude is about 111 m at the equator and less further from it.
        // moveCamera applies the change instantly, with no animation.
        CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(l.latitude, l.longitude + 0.001));
        googleMap.moveCamera(cu);
    }

    /**
     * Clears the previous vehicle markers and draws one flat driver icon per vehicle, rotated by
     * the vehicle's angle, at z-index 0. Each geohash is decoded twice, reading index 1 of the
     * result as latitude and index 0 as longitude.
     */
    @Override
    public void showNearbyVehicles(List<VehicleLocation> vehicles) {

        clearVehicleMarkers();
        for (VehicleLocation vehicleLocation :
                vehicles) {
            Marker vehicleMarker = googleMap.addMarker(createDriverMarkerOptions(
                    vehicleLocation.getAngle())
                    .position(new LatLng(GeoHash.decodeGeohash(vehicleLocation.getGeohash())[1],
                            GeoHash.decodeGeohash(vehicleLocation.getGeohash())[0]))
                    .zIndex(0f))
            ;
            vehicleMarkers.add(vehicleMarker);

        }
    }

    @Override
    public void clearVehicleMarkers() {
        for (Marker vehicleMarker :
                vehicleMarkers) {
            vehicleMarker.remove();
        }
        vehicleMarkers.clear();
    }

    @Override
    public void showSubtitle(String subtitle) {
        tripDashboardView.showArrivalTime(subtitle);
    }

    @Override
    public void showSubtitleError(String message) {
        tripDashboardView.resetArrivalTime(message);
    }

    /**
     * Builds a driver call dialog around vehiclePlateNumber, which is both shown and dialed.
     * onCall ignores the number the dialog passes back and dials the captured value.
     */
    @Override
    public void showVehicleName(final String vehiclePlateNumber) {
        callDialog = CallDialogFragment.newInstance(
                getResources().getString(R.string.txt_call),
                getResources().getString(R.string.call_driver) +
                        getResources().getString(R.string.break_line) +
                        vehiclePlateNumber, vehiclePlateNumber);
        callDialog.setOnCallListener(new CallDialogFragment.OnCallListener() {
            @Override
            public void onCall(String phoneNumber) {
                AberCall.callNumber(HomeActivity.this, vehiclePlateNumber);
            }
        });
        callDialog.show(getSupportFragmentManager(), "callDriver");
    }

    /**
     * dismissAllowingStateLoss lets the dialogs close even after the activity state has been
     * saved. Any exception is printed rather than thrown, so callers go on to show their own UI.
     */
    private void dismissDialogs() {
        try {
            if (addCreditDialog != null && addCreditDialog.isVisible()) {
                addCreditDialog.dismissAllowingStateLoss();
            }
            if (callDialog != null && callDialog.isVisible()) {
                callDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes any open credit or call dialog, then adds a rating view for the driver on top of
     * mainContent. Submit passes the trip id, rate, comment and chosen options to the presenter,
     * and close calls presenter.closeRating.
     */
    @Override
    public void showRatingOptions(final String id, String driverName, String driverPhoto, List<RatingOption> ratingOptions) {
        dismissDialogs();
        tripRatingView = CustomViewFactory.createTripRatingView(this, driverName, ratingOptions);
        tripRatingView.loadProfilePic(driverPhoto);
        tripRatingView.setListener(new TripRatingView.RatingListener() {
            @Override
            public void onSubmit(int rate, String ratingComment, ArrayList<String> selectedRatingOptions) {
                presenter.submitRating(id, rate, ratingComment, selectedRatingOptions);
            }

            @Override
            public void onClose() {
                presenter.closeRating();
            }
        });
        Log.e("TAG_rating", "showRatingView: " + tripRatingView.toString());
        mainContent.addView(tripRatingView);
    }

    /**
     * Removes the rating view but keeps the reference, so a repeat call asks mainContent to remove
     * a view it no longer holds.
     */
    @Override
    public void hideRatingDialog() {
        if (tripRatingView != null && mainContent != null) {
            mainContent.removeView(tripRatingView);
        }
    }

    @Override
    public void enableConfirmButtonLabel() {
    }

    private void beforeMapGesture() {

    }

    private void afterMapGesture() {
    }

    /**
     * Slides the footer down by its own height and the top panel up by the address layout's
     * height, both over 200 ms. Heights are read at call time, so a panel that has not been laid
     * out yet (height 0) does not move.
     */
    private void hideOverlayPanels() {
        ObjectAnimator moveToBottom = ObjectAnimator.ofFloat(footerRelativeLayout, "translationY", footerRelativeLayout.getHeight());
        moveToBottom.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        moveToBottom.setDuration(200);
        ObjectAnimator upperOut = ObjectAnimator.ofFloat(topPanelLinear, "translationY", -addressLayout.getHeight());
        upperOut.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        upperOut.setDuration(200);
        upperOut.start();
        moveToBottom.start();
    }

    /**
     * Returns both panels to a translation of 0 over 250 ms, undoing whatever offsets
     * hideOverlayPanels applied.
     */
    private void showOverlayPanels() {
        ObjectAnimator moveUpwards = ObjectAnimator.ofFloat(footerRelativeLayout, "translationY", 0f);
        moveUpwards.setInterpolator(new AccelerateInterpolator());
        moveUpwards.setDuration(250);
        ObjectAnimator upperIn = ObjectAnimator.ofFloat(topPanelLinear, "translationY", 0f);
        upperIn.setInterpolator(new AccelerateInterpolator());
        upperIn.setDuration(250);
        upperIn.start();
        moveUpwards.start();
    }

    private void dimFloatingMarker() {
        floatingMarker.setAlpha((float) 0.5);

    }

    private void restoreFloatingMarker() {
        floatingMarker.setAlpha((float) 1.0);
    }

    @Override
    public void hideVehicleTypes() {

    }

    /**
     * Passes tripCount to the setColor of the drawer row tagged 5, then redraws the list.
     */
    @Override
    public void setIntegerValue(Integer tripCount) {
        if (drawerMenuAdapter != null) {
            drawerMenuAdapter.findItem(5).setColor(tripCount);
            drawerMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProfileName(String profileName) {
        if (drawerHeaderView != null) {
            drawerHeaderView.setProfileName(profileName);
        }

    }

    @Override
    public void setMarkerIcon(Bitmap userImage) {
        if (drawerHeaderView != null) {
            drawerHeaderView.setImageProfilePic(userImage);
        }
    }

    /**
     * The %,d format adds grouping, so 1234567 becomes 1,234,567 under an English default locale.
     * No Locale is given, so the separator follows the device's default locale.
     */
    @Override
    public void setLongValue(Long creditBalance) {
        if (drawerHeaderView != null) {
            String formatted = String.format("%,d", creditBalance);
            drawerHeaderView.setCreditAmount(String.format(getString(R.string.txt_credit), "\u200e" + formatted)); // prefix: LTR Mark
        }
    }

    /**
     * Returns whether a drawer was open, and closes it as a side effect. The side it checks
     * follows the same locale rule as the toolbar toggle.
     */
    @Override
    public boolean isDestinationSet() {
        boolean isOpen = false;

        if (PassengerApplication.getComponent().appSettings().getLocale().equals("fa")) {
            if (drawer != null && drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
                isOpen = true;
            }
        } else {
            if (drawer != null && drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
                isOpen = true;
            }
        }

        return isOpen;
    }


    /**
     * Returns the pixel size of the profile_image_size dimension, scaled for the screen density by
     * the resources.
     */
    @Override
    public int getSelectedVehicleType() {
        return getResources().getDimensionPixelSize(R.dimen.profile_image_size);
    }

    @Override
    public void showVehicleTypes() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.requestTrip));
        }

    }

    @Override
    public void hideFareDetails() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.title_instant_trip_accepted));
        }
    }

    @Override
    public void showFareDetails() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.title_taxi_arrived));
        }
    }


    @Override
    public void showLocationPermissionHint() {
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.title_instant_trip_accepted));
        }
    }


    /**
     * Pushes a new balance to the add-credit dialog when it is open, and to the drawer header with
     * the same formatting as setLongValue.
     */
    @Override
    public void setTripDate(long creditBalance) {
        if (addCreditDialog != null) {
            addCreditDialog.setCreditBalance(creditBalance);
        }

        if (drawerHeaderView != null) {
            String formatted = String.format("%,d", creditBalance);
            drawerHeaderView.setCreditAmount(String.format(getString(R.string.txt_credit), "\u200e" + formatted)); // prefix: LTR Mark
        }

    }

    /**
     * Closes the credit and call dialogs, then shows a one-button dialog with the given text, but
     * only when the text is non-null and non-empty.
     */
    @Override
    public void showShowIfNotEmpty(String headerOfDialog) {
        dismissDialogs();
        if (headerOfDialog != null && !headerOfDialog.isEmpty()) {
            new OneButtonConfirmDialog().newInstance("", headerOfDialog).show(getSupportFragmentManager(), "CONFIRM");
        }
    }

    @Override
    public void hideLocationPermissionHint() {
        if (toolbar != null) {
            toolbar.showSearch();
        }
    }

    @Override
    public void showGpsHint() {
        toolbar.hideAll();
    }

    /**
     * Fits the camera to all given addresses. The padding is 30 dp converted to pixels, for
     * example 90 px on a screen with density 3.0; the top and bottom edges add three times that to
     * the dashboard's destination and footer heights. The bounds builder throws when nothing was
     * included, so at least one address is required.
     */
    @Override
    public void showTitledMessageIfAny(List<AddressViewModel> addresses) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (AddressViewModel addressViewModel :
                addresses) {
            boundsBuilder.include(addressViewModel.getLocation());


        }
        LatLngBounds bounds = boundsBuilder.build();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // The camera update itself uses zero padding; the margins come from the
        // googleMap.setPadding call around it.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);

        googleMap.setPadding(padding, newTripDashboardView.getDestinationHeight() + padding * 3, padding, newTripDashboardView.getFooterHeight() + padding * 3);


        googleMap.animateCamera(cu, 500,
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );

        // Padding is reset right after the animation starts, so later camera moves use the full
        // map area.
        googleMap.setPadding(0, 0, 0, 0);

    }

    @Override
    public void hideMapOverlay() {
        AjancySnackbar.make(mainContent, getResources().getString(R.string.time_trip_validate_error), AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();
    }

    @Override
    public void showMapOverlay() {
        if (searchForDriversView != null) {
            searchForDriversView.showRetryState();
        }
    }




    /**
     * Shows the update dialog. Update opens the url with ACTION_VIEW and shows a toast instead if
     * starting it throws. Close with isCritical equal to "false", in any letter case, runs the
     * presenter's continueAction and dismisses the dialog; any other value finishes the activity.
     */
    @Override
    public void hideGpsHintDialog(String url, String version) {
        updateVersionDialog = UpdateVersionDialog.newInstance(url, version);
        updateVersionDialog.setListener(new UpdateVersionDialog.UpdateListener() {
            @Override
            public void onUpdate(String url) {
                try {
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    startActivity(myAppLinkToMarket);
                } catch (Exception e) {

                    Toast.makeText(HomeActivity.this, getString(R.string.Setting_marketRate),
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onClose(String isCritical) {
                if (isCritical.equalsIgnoreCase("false")) {
                    ((RequestTripPresenter) presenter).continueAction.doIt();
                    updateVersionDialog.dismissAllowingStateLoss();
                } else {
                    HomeActivity.this.finish();
                }
            }
        });
        updateVersionDialog.show(getSupportFragmentManager(), "updateVersionDialog");
    }

    @Override
    public void showMapOverlayHint() {
        clearRoutePolylines();
    }

    @Override
    public void hideMapOverlayHint() {
        AjancySnackbar.make(mainContent, getString(R.string.backExitTxt), AjancySnackbar.Duration.SHORT, getResources().getColor(R.color.newAjancyGreen)).show();

    }

    /**
     * Hides the driver-arrived view. showCancelButton below first closes open dialogs, then
     * reveals that view and the credit button.
     */
    @Override
    public void hideAddressField() {
        if (driverArrivedView != null) {
            driverArrivedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelButton() {
        dismissDialogs();
        driverArrivedView.setVisibility(View.VISIBLE);
        toolbar.showCredit();
    }

    /**
     * Draws or moves the driver marker. The first fix creates a marker at rotation 0. Later fixes
     * rotate it by computeBearing from the previous fix, but only when both latitude and longitude
     * differ from it, so a move along a single axis keeps the old heading. The new position is
     * then stored as the previous fix for the next call.
     */
    @Override
    public void hideCancelButton(LocationViewModel location) {
        if (driverMarker == null) {
            driverMarker = googleMap.addMarker(createDriverMarkerOptions(0)
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
            );

        } else {
            if (lastLatitude != location.getLatitude() && lastLongitude != location.getLongitude()) {
                driverMarker.setRotation((float) computeBearing(lastLatitude, lastLongitude, location.getLatitude(), location.getLongitude()));
            }
        }
        driverMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));

        lastLatitude = location.getLatitude();
        lastLongitude = location.getLongitude();
    }

    /**
     * Removes the driver marker and sets it to null, so the next position update creates a fresh
     * one.
     */
    @Override
    public void showDriverInfo() {
        if (driverMarker != null) {
            driverMarker.remove();
        }
        driverMarker = null;

    }


    @Override
    public void hideDriverInfo() {
    }


    /**
     * Reuses one reservation view across calls and refreshes its addresses, price, date and
     * listener each time. The view is added only when it has no parent, because adding a view that
     * already has one throws. While the view exists, onBackPressed ignores back.
     */
    @Override
    public void showEtaLabel(Date tripDate, String origin, String destination, Long price) {

        if (reserveConfirmationView == null) {
            reserveConfirmationView = CustomViewFactory.createReserveConfirmationView(this);
        }
        reserveConfirmationView.setOriginAddress(origin);
        reserveConfirmationView.setDestinationAddress(destination);
        reserveConfirmationView.setPrice(price);
        reserveConfirmationView.setDate(tripDate);
        reserveConfirmationView.setListener(new ReserveConfirmationView.ReserveListener() {
            @Override
            public void onBack() {
                presenter.cancelReservation();
            }

            @Override
            public void onRequestTaxi() {
                presenter.requestTrip();
            }
        });

        if (reserveConfirmationView.getParent() == null) {
            mainContent.addView(reserveConfirmationView);
        }


    }


    /**
     * Setting the view to null lets back presses reach the presenter again and makes the next
     * showEtaLabel build a new view.
     */
    @Override
    public void hideEtaLabel() {
        if (reserveConfirmationView != null) {
            mainContent.removeView(reserveConfirmationView);
            reserveConfirmationView = null;
        }
    }

    @Override
    public void showCallButton() {

    }

    /**
     * The amount is stored, and the new-trip dashboard updated, only for a non-null price. The
     * presenter and the two trip dashboards receive the value even when it is null.
     */
    @Override
    public void setTripPrice(TripPrice tripPrice) {
        if (tripPrice != null) {
            this.tripPrice = tripPrice.getPrice();
        }

        if (newTripDashboardView != null && tripPrice != null) {
            newTripDashboardView.setTripPrice(tripPrice);
        }
        if (presenter != null) {
            presenter.setTripPrice(tripPrice);
        }
        if (tripDashboardView != null) {
            tripDashboardView.showPrice(tripPrice);
        }
        if (inTripDashboardView != null) {
            inTripDashboardView.bindPrice(tripPrice);
        }
    }

    @Override
    public void hideCallButton() {

    }

    @Override
    public void showChatButton() {

    }

    @Override
    public void hideChatButton() {

    }

    @Override
    public void hideTripHint() {

    }

    /**
     * A non-null radius fills the nearby-cabs title template; null clears the title.
     */
    @Override
    public void setPickupRadiusTitle(Integer currentRadius) {
        if (currentRadius != null) {
            toolbar.setTitle(String.format(getString(R.string.txt_nearby_cabs), currentRadius));
        } else {
            toolbar.setTitle(null);

        }
    }

    @Override
    public void showTrip(Trip trip) {
        tripDashboardView.showTrip(trip);
    }

    @Override
    public void hideShareButton() {
        AjancySnackbar.make(mainContent, getResources().getString(R.string.yourTripCanceled), AjancySnackbar.Duration.LONG, getResources().getColor(R.color.orange_low)).show();

    }

    @Override
    public void updateTrip(Trip trip) {
        driverArrivedView.setTrip(trip);
    }

    @Override
    public void showTripDetails(Trip trip) {
        inTripDashboardView.bindTrip(trip);

    }

    /**
     * Jumps to the point at zoom 16 with no animation. Before the map is ready the call is
     * dropped, not queued.
     */
    @Override
    public void moveCameraTo(Double latitude, Double longitude) {

        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0f);
        if (googleMap != null) {
            googleMap.moveCamera(cu);
        }
    }

    /**
     * Enables the map view and all gestures. The view's enabled flag is what the gesture callbacks
     * in onMapReady check before animating the overlay panels.
     */
    @Override
    public void showShareButton() {
        mapFragment.getView().setEnabled(true);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * Disables the map view and gestures, which also stops gesture starts and ends from moving the
     * overlay panels.
     */
    @Override
    public void hideSosButton() {
        mapFragment.getView().setEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);

    }

    /**
     * Centres on the point instantly, keeping the current zoom.
     */
    @Override
    public void drawRouteTo(Double latitude, Double longitude) {
        if (googleMap != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            googleMap.moveCamera(cu);
        }

    }

    /**
     * Animates to zoom 16 over 500 ms, and moveMarkerTo does the same over 200 ms. The callbacks
     * are empty, so nothing runs when the animation finishes or is interrupted.
     */
    @Override
    public void addMarkerAt(Double latitude, Double longitude) {
        if (googleMap != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0f);
            googleMap.animateCamera(cu, 500,
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }
    }

    @Override
    public void moveMarkerTo(Double latitude, Double longitude) {
        if (googleMap != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16.0f);
            googleMap.animateCamera(cu, 200,
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }
    }


    @Override
    public void showRetryButton() {

    }

    /**
     * Stores the map and configures it. Rotation and tilt gestures are turned off, and the
     * my-location layer is enabled when either location permission is granted, with its built-in
     * button hidden. A camera monitor is created whose callbacks forward gestures and camera
     * movement to the presenter, and the camera is then placed at defaultLocation.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        googleMap = map;
        googleMap.setOnMapLoadedCallback(this);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        }

        // Gesture start hides the panels and gesture end shows them, but only while the map view
        // is enabled. Camera movement dims and disables the floating marker so it cannot be tapped
        // mid-move, and camera idle restores both before notifying the presenter.
        mapStateListener = new CameraIdleMonitor(googleMap, mapFragment, this) {
            @Override
            public void onGestureStarted() {
                beforeMapGesture();
                if (HomeActivity.this.mapFragment.getView().isEnabled()) {
                    hideOverlayPanels();
                }
                presenter.onMapGestureStarted();
            }

            @Override
            public void onGestureEnded() {
                if (HomeActivity.this.mapFragment.getView().isEnabled()) {
                    showOverlayPanels();
                }
                afterMapGesture();
                presenter.onMapGestureEnded();
            }

            @Override
            public void onCameraMoveStarted() {
                dimFloatingMarker();
                floatingMarker.setEnabled(false);
                presenter.onCameraMoveStarted();
            }

            @Override
            public void onCameraIdle() {
                restoreFloatingMarker();
                floatingMarker.setEnabled(true);
                presenter.onCameraIdle();
            }
        };

        moveToDefaultLocation();

    }

    /**
     * Jumps to defaultLocation at zoom 16. The call is dropped when the map is not ready.
     */
    public void moveToDefaultLocation() {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.latitude, defaultLocation.longitude), 16.0f);
        if (googleMap != null) {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Asks the user to enable location in a dialog that cannot be cancelled by back. The positive
     * button opens the system location settings with request code 500, and the negative button
     * just closes the dialog.
     */
    @Override
    public void hideSosButtonDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_dialog_gps_not_available)
                .setCancelable(false)
                .setPositiveButton(R.string.txt_dialog_btn_enable_gps, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        final Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivityForResult(i, 500);
                    }
                });
        builder.setNegativeButton(R.string.txt_dialog_btn_cancel_enable_gps, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Handles only request code 600 with a non-empty result, and reads only the first entry, which
     * is coarse location in the order showRetryButtonPermission requests them. Granting coarse
     * location alone is enough to notify the presenter.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && requestCode == 600) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onLocationPermissionGranted();
            }
        }
    }

    /**
     * Runtime permission requests exist only from API 23; on older versions nothing is requested
     * here.
     */
    @Override
    public void showRetryButtonPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 600);
        }

    }

    /**
     * The view binder calls this through a debounced listener. It confirms the location, the same
     * presenter call the dashboard's select action makes.
     */
    @OnClick(R.id.floating_marker)
    public void floatingMarkerClick() {
        presenter.confirmLocation();
    }

    /**
     * Hides the retry label after asking the presenter to retry, so showMapMarkers must reveal it
     * again before another tap.
     */
    @OnClick(R.id.txtRetryInit)
    public void retryInitClick() {
        presenter.retryInit();
        txtRetryInit.setVisibility(View.GONE);

    }

    /**
     * Decodes the origin icon from resources on each call and keeps the default anchor.
     */
    private MarkerOptions createOriginMarkerOptions() {
        Bitmap originMarker = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_marker_origin);
        return new MarkerOptions()
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(originMarker));

    }

    /**
     * Picks the icon from the list position and the list size. A two-item list (origin plus one
     * destination) uses the plain destination icon. Otherwise positions 1 to 9 map to
     * dest_marker_2 to dest_marker_10, so position 3 of a five-item list gets dest_marker_4, and
     * any other position falls back to the plain icon.
     */
    private MarkerOptions createDestinationMarkerOptions(int destinationNumber, int destinations) {
        Bitmap destinationMarker;
        if (destinations == 2) {
            destinationMarker = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_marker_destination);
        } else {
            switch (destinationNumber) {
                case 1:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_2);
                    break;
                case 2:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_3);
                    break;
                case 3:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_4);
                    break;
                case 4:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_5);
                    break;
                case 5:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_6);
                    break;
                case 6:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_7);
                    break;
                case 7:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_8);
                    break;
                case 8:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_9);
                    break;
                case 9:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.dest_marker_10);
                    break;
                default:
                    destinationMarker = BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_marker_destination);
            }
        }
        // Anchor (0, 1) puts the icon's bottom-left corner on the coordinate, unlike the
        // bottom-centre default that the origin marker keeps.
        return new MarkerOptions()
                .draggable(false)
                .anchor(0f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(destinationMarker));

    }


    /**
     * A flat marker lies on the map surface, and rotation is given in degrees, the unit
     * computeBearing returns.
     */
    private MarkerOptions createDriverMarkerOptions(double angle) {
        return new MarkerOptions()
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_driver))
                .rotation((float) angle)
                .flat(true);
    }

    /**
     * Each request code is checked in its own if rather than an else chain, so the branches do not
     * depend on one another.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {

                // A successful place pick becomes a favourite that carries the place's address,
                // coordinates and name.
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.i("TAG", place.getName().toString());
                FavoritePlace favoritePlace = new FavoritePlace();
                favoritePlace.setAddress(place.getAddress().toString());
                favoritePlace.setLocation(new Point(place.getLatLng()));
                favoritePlace.setTitle(place.getName().toString());
                presenter.addFavoritePlace(favoritePlace);

            } else if (resultCode == 2) {
                PlaceAutocomplete.getStatus(this, data);
            }
        }

        if (requestCode == 1028 && resultCode == RESULT_OK) {
            // Calling finish and then startActivity with the same intent recreates the screen from
            // scratch.
            finish();
            startActivity(getIntent());
        }

        if (requestCode == 3 && resultCode == RESULT_OK) {
            FavoritePlace favoritePlace = new FavoritePlace();
            favoritePlace.setAddress(data.getStringExtra("address"));
            // The favourites path sets only address and location from the lat and lng extras;
            // unlike the place-picker path, no title is set.
            favoritePlace.setLocation(new Point(data.getExtras().getDouble("lat"), data.getExtras().getDouble("lng")));
            presenter.addFavoritePlace(favoritePlace);

        }

        // This runs for 980 whatever the result code. The locale is reset to the language captured
        // in onCreate, so the app's text keeps that language after the gateway.
        if (requestCode == 980) {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.setLocale(new Locale(language));
            resources.updateConfiguration(config, dm);

        }

        // Result code 200 with a tripId extra loads that trip; a null id loads nothing.
        if (requestCode == 1044 && resultCode == 200) {
            String tripId = data.getExtras().getString("tripId");
            if (tripId != null) {
                presenter.loadTrip(tripId);
            }
        }
    }

    /**
     * Returns the bearing from the first point to the second, mirrored by the final 360-minus
     * step. Due east, from (0,0) to (0,1): y is sin of 1 degree, x is 0, atan2 gives 90,
     * normalising keeps 90, and the method returns 270. Due north, from (0,0) to (1,0): atan2
     * gives 0 and the method returns 360.
     */
    private double computeBearing(double lat1, double lng1, double lat2, double lng2) {
        // Treat near-equal coordinates as equal.
        if (Math.abs(lng1 - lng2) <= 0.0001) {
            lng1 = lng2;
        }

        if (Math.abs(lat1 - lat2) <= 0.0001) {
            lat1 = lat2;
        }
        // With coordinates snapped first, a longitude change of 0.00005 is dropped, so that move
        // counts as purely north or south.
        double dLon = Math.toRadians(lng2 - lng1);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        // Adding 360 before the modulo maps atan2's range of -180 to 180 onto 0 to 360; for
        // example, -90 becomes 270.
        brng = (brng + 360) % 360;
        brng = 360 - brng;
        return brng;

    }

    /**
     * This is the map-loaded callback registered in onMapReady. It forwards to the presenter when
     * one is bound.
     */
    @Override
    public void onMapLoaded() {
        if (presenter != null) {
            presenter.onMapLoaded();
        }
    }

    protected void clearRoutePolylines() {
        if (routePolylines != null) {
            for (Polyline polyline : routePolylines) {
                polyline.remove();
            }
            routePolylines.clear();
        }
    }

    /**
     * Pulses the marker circle: it scales from 0.2 to 0.8 over 1000 ms while fading from full to
     * none between 500 and 1200 ms. The scale animator's start listener resets alpha to 1, so each
     * cycle begins visible even though the fade starts later.
     */
    private void animateMarkerPulse() {
        final ImageView markerView = (ImageView) findViewById(R.id.markerView);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(markerView, "ScaleX", 0.2f, 0.8f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(markerView, "ScaleY", 0.2f, 0.8f);
        scaleXAnimator.setDuration(1000);
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                markerView.setAlpha((float) 1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scaleXAnimator.setInterpolator(new DecelerateInterpolator());
        scaleYAnimator.setInterpolator(new DecelerateInterpolator());
        scaleYAnimator.setDuration(1000);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(markerView, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(700);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        final AnimatorSet set = new AnimatorSet();
        markerPulseSet = set;
        alphaAnimator.setStartDelay(500);
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end listener makes the pulse loop until the activity is
                // destroyed. The 700 ms start delay also applies to every restart.
                set.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.setStartDelay(700);

        set.start();
    }

    /**
     * While the reservation confirmation view is shown, back does nothing; otherwise the presenter
     * decides. super is not called here, and hideAddressList calls it directly.
     */
    @Override
    public void onBackPressed() {
        if (reserveConfirmationView == null) {
            presenter.handleBackPress();
        }
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, which would
     * otherwise start the set again.
     */
    @Override
    protected void onDestroy() {
        if (markerPulseSet != null) {
            markerPulseSet.removeAllListeners();
            markerPulseSet.cancel();
            markerPulseSet = null;
        }
        super.onDestroy();
    }
}
