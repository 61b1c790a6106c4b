/*
 * Lets the user pick a point for a new favorite by moving a map. Once the map is ready, a
 * CameraIdleMonitor dims the floating marker when the camera starts moving and calls
 * presenter.loadAddress when it settles; the AddFavoriteView methods below are the entry points
 * for the presenter's results. The toolbar search opens a place-search dialog whose pick animates
 * the camera, and showFavoriteDialog collects a title and hands it to the presenter for saving.
 * googleMap and mapController stay null until onMapReady, and of the methods that use them only
 * moveMapTo, animateMapTo and onMapLoaded check for null. A looping scale-and-fade animation
 * pulses a marker image until the activity is destroyed.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.fragment.CameraIdleMonitor;
import com.cydarel.ajancy.commons.fragment.TouchableMapFragment;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.SearchPlacesDialogFragment;
import com.cydarel.ajancy.commons.widget.search_places_dialog_fragment.search_place_model.OnSearchResultItemClickListener;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritesMapPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancyToolbarView;
import com.cydarel.ajancy.passenger.presentation.view.custom.FavoriteDialog;

public class AddFavoriteActivity
        extends ToolbarActivity<FavoritesMapPresenter, AddFavoriteView>
        implements GoogleMap.OnMapLoadedCallback, OnMapReadyCallback, AddFavoriteView {
    @Bind(R.id.action_go_to_my_location)
    ImageView currentLocationNavigator;
    @Bind(R.id.toggleMapState)
    ImageView toggleMapState;
    @Bind(R.id.floating_marker)
    ImageView floatingMarker;
    @Bind(R.id.txt_origin_address)
    TextView txtFavoriteAddress;

    private TouchableMapFragment mapFragment;
    /**
     * Created in onMapReady and null before then, so anything that enables or disables it must run
     * after the map is ready.
     */
    private CameraIdleMonitor mapController;
    /**
     * Last address passed to showAddress, kept so showFavoriteDialog can prefill the dialog; null
     * until the first address arrives.
     */
    private String favoriteAddress;
    /**
     * Set once showFavoriteDialog runs; while it is non-null, every new address from showAddress
     * is pushed into it as well.
     */
    FavoriteDialog favoriteDialog;
    private GoogleMap googleMap;
    /**
     * Kept so onDestroy can stop the marker animation, which otherwise restarts itself forever.
     */
    private AnimatorSet markerAnimatorSet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        mapFragment = (TouchableMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then googleMap stays null.
        mapFragment.getMapAsync(this);
        setupAddressFont();
        toolbar.showSearch();
        toolbar.hideMenuButton();
        toolbar.hideAddPlace();
        toolbar.setTitle(getResources().getString(R.string.title_toolbar_new_favorite));

        toolbar.setOnSearchClick(new AjancyToolbarView.SearchListener() {
            @Override
            public void onSearchClicked() {
                SearchPlacesDialogFragment searchDialog = new SearchPlacesDialogFragment();
                // getPresenter builds and injects a new FavoritesMapPresenter on every call, so
                // the API given to the dialog comes from a separate instance from the one already
                // held in presenter.
                searchDialog.setAberApi(createPresenterProvider().getPresenter().getApi());
                searchDialog.setOnSearchResultItemClickListener(new OnSearchResultItemClickListener() {
                    @Override
                    public void getItemLatLng(LatLng latLng) {
                        // newLatLng only re-centers the camera and keeps the current zoom.
                        CameraUpdate cameraPosition = CameraUpdateFactory.newLatLng(latLng);
                        googleMap.animateCamera(cameraPosition);
                    }
                });
                searchDialog.show(getSupportFragmentManager(),"T");
            }
        });

        // Runs right away without waiting for the map, and the loop continues until onDestroy
        // cancels it.
        startMarkerAnimation();
    }

    private void setupAddressFont() {
        try {
            Typeface tf = TypefaceHelper.get(this,getString(R.string.iran_sans_font));
            txtFavoriteAddress.setTypeface(tf, Typeface.BOLD);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Relies on onMapReady having run, since both mapController and googleMap are dereferenced
        // here.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.i("TAG", place.getName().toString());
                // The monitor is switched off while the address is taken directly from the Place
                // result and the camera jumps to the place at zoom 16, and is switched back on
                // afterwards.
                mapController.disable();
                showAddress(place.getAddress().toString());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(),16));
                mapController.enable();
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite_place;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<FavoritesMapPresenter> createPresenterProvider() {
        return new PresenterProvider<FavoritesMapPresenter>() {
            @Override
            public FavoritesMapPresenter getPresenter() {
                return createPresenter();
            }
            public FavoritesMapPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectFavoritesMapPresenter(new FavoritesMapPresenter());
            }
        };
    }

    /**
     * Order matters here: the map reference is stored before the monitor is built around it, and
     * the monitor is enabled before centerMap asks the presenter to position the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        // Registers this activity as the map's listener for the GoogleMap.OnMapLoadedCallback interface it
        // implements.
        this.googleMap.setOnMapLoadedCallback(this);

        // Gesture start and end go to hooks that are empty in this class. A camera move dims the
        // marker to half opacity, and the idle state triggers presenter.loadAddress.
        mapController = new CameraIdleMonitor(this.googleMap, mapFragment, this) {
            @Override
            public void onGestureStarted() {
                onMapTouchDown();
            }
            @Override
            public void onGestureEnded() {
                onMapTouchUp();
            }
            @Override
            public void onCameraMoveStarted() {
                dimFloatingMarker();
            }
            @Override
            public void onCameraIdle() {
                presenter.loadAddress();
            }
        };
        mapController.enable();

        presenter.centerMap();
    }

    @OnClick(R.id.floating_marker)
    public void floatingMarkerClick(){
        presenter.hideLoading();
    }


    @OnClick(R.id.action_go_to_my_location)
    public void zoomToCurrentLocation() {
        presenter.showPassengerLocation();
    }

    @OnClick(R.id.confirmFavePoint)
    public void confirmFave(){
        presenter.hideLoading();
    }


    @OnClick(R.id.toggleMapState)
    public void toggleMapState() {
        // Only hybrid switches to normal; any other current type, including satellite or terrain,
        // switches to hybrid, and the icon follows the new state.
        if (googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            toggleMapState.setImageResource(R.drawable.sattelite_off);
        } else {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            toggleMapState.setImageResource(R.drawable.sattelite_on);
        }
    }

    /**
     * Animates the camera over time rather than jumping, at zoom 16; calls made before the map is
     * ready are ignored.
     */
    @Override
    public void moveMapTo(Double lat, Double lng) {
        CameraUpdate cameraLocationUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16f);
        if (googleMap != null) {
            googleMap.animateCamera(cameraLocationUpdate);
        }
    }

    /**
     * Jumps the camera instantly with moveCamera at zoom 16 rather than animating; calls made
     * before the map is ready are ignored.
     */
    @Override
    public void animateMapTo(Double lat, Double lng) {
        CameraUpdate cameraLocationUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16f);
        if (googleMap != null) {
            googleMap.moveCamera(cameraLocationUpdate);
        }
    }

    @Override
    public void showAddress(String address) {
        favoriteAddress = address;
        txtFavoriteAddress.setText(address);
        // The dialog is refreshed only if it has already been opened; otherwise the cached
        // favoriteAddress prefills it later.
        if(favoriteDialog != null){
            favoriteDialog.setAddress(address);
        }
    }

    @Override
    public LatLng getSelectedLocation() {
        // The camera target, meaning the map's current center, is the chosen point; googleMap must
        // already be set, so this needs onMapReady first.
        return googleMap.getCameraPosition().target;
    }

    @Override
    public void showFavoriteDialog() {
        // Opens with an empty title and the latest cached address, which is null if no address has
        // been shown yet. Keeping the reference lets later showAddress calls update the open
        // dialog.
        favoriteDialog = FavoriteDialog.newInstance("",favoriteAddress);
        favoriteDialog.setListener(new FavoriteDialog.FavoriteDialogListener(){
            @Override
            public void onSave(String title, String address) {
                presenter.saveFavoritePlace(title,address);
            }
        });
        favoriteDialog.show(getSupportFragmentManager(),"FavoriteDialog");
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancelling an AnimatorSet also reports
        // onAnimationEnd, and here that would start the set again on a destroyed activity.
        if (markerAnimatorSet != null) {
            markerAnimatorSet.removeAllListeners();
            markerAnimatorSet.cancel();
            markerAnimatorSet = null;
        }
        super.onDestroy();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onMapLoaded() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    private void onMapTouchDown() {

    }

    private void onMapTouchUp() {
    }

    private void dimFloatingMarker() {
        floatingMarker.setAlpha(0.5f);
    }

    /**
     * Undoes the 0.5 alpha set by dimFloatingMarker.
     */
    @Override
    public void restoreFloatingMarker() {
        floatingMarker.setAlpha(1f);
    }

    /**
     * Marker pulse: the image scales from 0.2 to 0.8 on both axes over 1000 ms with deceleration,
     * while its alpha fades from 1 to 0 over 700 ms after its own 500 ms delay. Traced: at 0 ms
     * the scale is 0.2 and alpha is 1, the fade begins at 500 ms, the scale ends at 1000 ms and
     * alpha reaches 0 at 1200 ms. The set then ends and its end listener restarts it.
     */
    private void startMarkerAnimation() {
        final ImageView markerView = ((ImageView) findViewById(R.id.markerView));
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(markerView, "ScaleX", 0.2f, 0.8f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(markerView, "ScaleY", 0.2f, 0.8f);

        objectAnimatorX.setDuration(1000);

        // Resets alpha to 1 as each cycle's scaling starts, since the previous cycle ended fully
        // faded and the alpha animator only takes over after its delay.
        objectAnimatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                markerView.setAlpha(1f);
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
        objectAnimatorX.setInterpolator(new DecelerateInterpolator());
        objectAnimatorY.setInterpolator(new DecelerateInterpolator());

        objectAnimatorY.setDuration(1000);

        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(markerView, "alpha", 1f, 0f);
        objectAnimatorAlpha.setDuration(700);
        objectAnimatorAlpha.setInterpolator(new LinearInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        markerAnimatorSet = animatorSet;
        objectAnimatorAlpha.setStartDelay(500);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restart so the marker pulse loops forever
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The set's delay applies on every start, so each loop waits 500 ms before the marker
        // grows again.
        animatorSet.setStartDelay(500);
        animatorSet.start();
    }
}
