/*
 * Presenter for the favourite places list. Attaching a view loads the current user's places
 * through GetFavoritePlaces and pushes them to the view. savePlace runs a DeleteFavoritePlace for
 * one place and reloads the list when it completes. Each request is kept in a field while in
 * flight and set back to null when it completes or fails, which is how loadPlaces and savePlace
 * refuse to start a second request of the same kind. onStop cancels only the list request.
 * Repository and settings must be injected before attachView.
 */
package com.cydarel.ajancy.passenger.presentation.favorites;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.data.repository.DataRepository;
import com.cydarel.ajancy.commons.domain.usecase.DeleteFavoritePlace;
import com.cydarel.ajancy.commons.domain.usecase.GetFavoritePlaces;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.base.Presenter;
import com.cydarel.ajancy.commons.presentation.lifecycle.Lifecycle;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.passenger.presentation.view.favorites.FavoritesView;

import java.util.List;

public class FavoritePlaceListPresenter implements Presenter<FavoritesView>
{
    private DataRepository repository;
    private GetFavoritePlaces listRequest;
    private AuthStorage settings;
    private DeleteFavoritePlace saveRequest;
    private FavoritesView view;

    public void setRepository(DataRepository repository)
    {
        this.repository = repository;
    }

    public void setSettings(AuthStorage settings)
    {
        this.settings = settings;
    }

    /**
     * Dropping the list when no view is attached lets a result that arrives after detachView be
     * ignored without error.
     */
    private void showPlaces(List<FavoritePlace> favoritePlaces)
    {
        if (view != null) view.showFavorites(favoritePlaces);
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void attachView(FavoritesView view)
    {
        this.view = view;

        loadPlaces();
    }

    private void loadPlaces()
    {
        // While a load is in flight further calls do nothing, so a reload requested during a load
        // is skipped rather than queued.
        if (listRequest == null)
        {
            listRequest = new GetFavoritePlaces(repository);
            // The query is the user id read from settings at the moment of the call.
            listRequest.setQuery(settings.getUserId())
                    .observe(new UseCaseCallback<List<FavoritePlace>>()
                    {
                        @Override
                        public void onNext(UseCase useCase,
                                           List<FavoritePlace> favoritePlaces)
                        {
                            handlePlaces(useCase, favoritePlaces);
                        }

                        @Override
                        public void onCompleted(UseCase useCase)
                        {
                            listRequest = null;
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable)
                        {
                            // Clearing the field first lets a later attachView retry the load.
                            listRequest = null;
                            throwable.printStackTrace();
                            ErrorHandler.showError(throwable, view);
                        }

                        public void handlePlaces(UseCase<List<FavoritePlace>> useCase, List<FavoritePlace> favoritePlaces)
                        {
                            // The qualified call reaches the presenter's showPlaces, which checks
                            // the view.
                            FavoritePlaceListPresenter.this.showPlaces(favoritePlaces);
                        }
                    });
        }
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    @Override
    public void onStop()
    {
        if (listRequest != null) listRequest.cancel();
    }

    @Override
    public void setLifecycle(Lifecycle lifecycle)
    {

    }

    public void savePlace(FavoritePlace place)
    {
        // A second savePlace while one is running is ignored, along with its place.
        if (saveRequest == null)
        {
            saveRequest = new DeleteFavoritePlace(repository);

            saveRequest
                    .setPlace(place)
                    .observe(new UseCaseCallback<Void>()
                    {
                        @Override
                        public void onNext(UseCase useCase, Void v)
                        {
                            handleDeleted(useCase, v);
                        }

                        @Override
                        public void onCompleted(UseCase useCase)
                        {
                            // The list is reloaded only after a successful run. If a list load is
                            // still in flight, loadPlaces skips this reload.
                            saveRequest = null;
                            loadPlaces();
                        }

                        @Override
                        public void onError(UseCase useCase, Throwable throwable)
                        {
                            saveRequest = null;
                            throwable.printStackTrace();
                        }

                        public void handleDeleted(UseCase<Void> useCase, Void v)
                        {

                        }
                    });
        }
    }
}
