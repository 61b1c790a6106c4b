/*
 * Presenter for the screen where a favourite place is picked on a map and saved. It looks up an
 * address for the view's selected location through GetLocationAddress. It centres or animates the
 * map on the passenger's stored location or on a fixed default. It saves a FavoritePlace built
 * from the title, address and selected location through SaveFavoritePlace. Address and save
 * requests live in fields while running, and their callbacks clear them. Several methods call into
 * view without a null check, so they expect an attached view.
 */
package com.cydarel.ajancy.passenger.presentation.favorites;

import com.google.android.gms.maps.model.LatLng;
import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.GetLocationAddress;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.SaveFavoritePlace;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;
import com.cydarel.ajancy.passenger.presentation.view.favorites.AddFavoriteView;

public class FavoritesMapPresenter implements Presenter<AddFavoriteView>
{
    /**
     * Fallback map target used when the passenger has no stored location.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(35.689197, 51.388974);
    private GetLocationAddress addressRequest;
    private GetPassenger passengerRequest;
    private AddFavoriteView view;
    private DataRepository repository;
    private SaveFavoritePlace saveRequest;
    private AberApi api;

    @Override
    public void onStart()
    {

    }

    public AberApi getApi()
    {
        return api;
    }

    public void setApi(AberApi api)
    {
        this.api = api;
    }

    @Override
    public void attachView(AddFavoriteView view)
    {
        this.view = view;
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    @Override
    public void onStop()
    {
        // Cancels the running address request and the passenger request, which holds the last
        // lookup made by loadPassenger.
        if (addressRequest != null) addressRequest.cancel();
        if (passengerRequest != null) passengerRequest.cancel();
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle)
    {

    }

    public void loadAddress()
    {
        // Any earlier lookup is cancelled and the shown address is blanked with null before a new
        // lookup starts, so only the latest selected location's address is shown.
        if (addressRequest != null) addressRequest.cancel();
        view.showAddress(null);
        addressRequest = new GetLocationAddress(api);
        // Coordinates are read from the view's selected location at call time, for example
        // latitude 35.689197 and longitude 51.388974 for the default point.
        addressRequest.setCoordinates(view.getSelectedLocation().latitude, view.getSelectedLocation().longitude)
                .observe(new UseCaseCallback<String>()
                {

                    @Override
                    public void onNext(UseCase useCase, String address)
                    {
                        showAddress(useCase, address);
                    }

                    @Override
                    public void onCompleted(UseCase useCase)
                    {
                        addressRequest = null;

                    }

                    @Override
                    public void onError(UseCase useCase, Throwable throwable)
                    {
                        addressRequest = null;
                        throwable.printStackTrace();
                        ErrorHandler.showError(throwable, view);
                    }

                    public void showAddress(UseCase<String> useCase, String address)
                    {
                        // A result that arrives after detachView is dropped.
                        if (view != null)
                        {
                            view.showAddress(address);
                            // The dimmed marker is restored only on success; on error it stays
                            // dimmed and ErrorHandler shows the error.
                            view.restoreFloatingMarker();
                        }
                    }
                });
    }

    public void refresh()
    {
        showPassengerLocation();
    }

    public void showPassengerLocation()
    {
        // loadPassenger returns the passenger directly from execute, so the location check below
        // uses the value as it stands at call time.
        Passenger passenger = loadPassenger();

        // With no stored location the map animates to DEFAULT_LOCATION, 35.689197, 51.388974.
        if (passenger.getLocation() != null)
        {
            view.animateMapTo(passenger.getLocation().latitude(), passenger.getLocation().longitude());
        }
        else
        {
            view.animateMapTo(DEFAULT_LOCATION.latitude, DEFAULT_LOCATION.longitude);
        }
    }

    /**
     * Makes the same choice as showPassengerLocation but moves the map instead of animating it.
     */
    public void centerMap()
    {
        Passenger passenger = loadPassenger();
        // When the view is null the else branch still calls view.moveMapTo, so a detached view
        // throws here.
        if (view != null && passenger.getLocation() != null)
            view.moveMapTo(passenger.getLocation().latitude(), passenger.getLocation().longitude());
        else
            view.moveMapTo(DEFAULT_LOCATION.latitude, DEFAULT_LOCATION.longitude);
    }

    /**
     * This only asks the view to show the favourite dialog.
     */
    public void hideLoading()
    {
        view.showFavoriteDialog();
    }

    /**
     * Replaces passengerRequest with a new GetPassenger and returns the result of its execute call
     * directly.
     */
    public Passenger loadPassenger()
    {
        passengerRequest = new GetPassenger(repository);
        return passengerRequest.execute();
    }

    public void setRepository(DataRepository repository)
    {
        this.repository = repository;
    }

    public void saveFavoritePlace(String title, String address)
    {
        // A save already in flight makes further calls return without effect.
        if (saveRequest == null)
        {
            FavoritePlace place = new FavoritePlace();
            place.setTitle(title);
            place.setAddress(address);
            // The stored location is the view's selected location at save time, wrapped in a
            // geojson Point.
            place.setLocation(new Point(view.getSelectedLocation()));

            saveRequest = new SaveFavoritePlace(repository);

            // Progress is shown before observe and hidden in onNext, onCompleted or onError.
            view.showProgress();

            saveRequest
                    .setPlace(place)
                    .observe(new UseCaseCallback<FavoritePlace>()
                    {
                        @Override
                        public void onNext(UseCase useCase, FavoritePlace favoritePlace)
                        {
                            handleSaved(useCase, favoritePlace);
                        }

                        @Override
                        public void onCompleted(UseCase useCase)
                        {
                            if (view != null) view.hideProgress();
                            saveRequest = null;
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable)
                        {
                            throwable.printStackTrace();
                            // Clearing saveRequest lets the user retry the save after an error.
                            saveRequest = null;
                            if (view != null) view.hideProgress();
                            ErrorHandler.showError(throwable, view);
                        }

                        public void handleSaved(UseCase<FavoritePlace> useCase, FavoritePlace favoritePlace)
                        {
                            if (view != null)
                            {
                                // The saving indicator is hidden both here and again in
                                // onCompleted; calling hideProgress twice must be harmless.
                                view.hideProgress();
                                // The screen closes only once a saved place comes back.
                                view.closeScreen();
                            }
                        }
                    });
        }
    }
}
