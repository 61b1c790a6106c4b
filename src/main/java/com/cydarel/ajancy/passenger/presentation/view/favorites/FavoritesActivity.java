/*
 * Lists the user's saved favorite places and returns one of them to the caller. showFavorites
 * fills the adapter and shows the empty view when there is nothing to list. A row's delete button
 * goes through a confirmation dialog before the place reaches the presenter. Tapping a row
 * finishes the activity with the place's coordinates and address as its result, and the toolbar's
 * add-place button opens AddFavoriteActivity.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cydarel.ajancy.commons.data.model.FavoritePlace;
import com.cydarel.ajancy.commons.presentation.base.PresenterProvider;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.favorites.FavoritePlaceListPresenter;
import com.cydarel.ajancy.passenger.presentation.view.base.ToolbarActivity;
import com.cydarel.ajancy.passenger.presentation.view.custom.AjancyToolbarView;
import com.cydarel.ajancy.passenger.presentation.view.custom.FaveDeleteConfirmDialog;

import java.util.List;

public class FavoritesActivity extends ToolbarActivity<FavoritePlaceListPresenter, FavoritesView>
        implements AjancyToolbarView.AddPlaceListener, FavoritesAdapter.OnItemClickListener,FavoritesView {

    @Bind(R.id.list)
    RecyclerView recyclerView;
    @Bind(R.id.empty_view)
    View emptyView;

    private FavoritesAdapter placesAdapter;

    @Override
    public void showFavorites(List<FavoritePlace> places) {
        // The adapter swaps a null list for an empty one, so null is accepted here, and the check
        // below shows the empty view for both null and empty.
        placesAdapter.setPlaces(places);

        if (places == null || places.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before recyclerView is touched, since the bound fields are null until this
        // call.
        ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Delete taps are routed through confirmDelete rather than acting at once; row taps reach
        // onItemClick through setItemClickListener.
        placesAdapter = new FavoritesAdapter(new FavoritesAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(final FavoritePlace place) {
                confirmDelete(place);
            }
        });
        placesAdapter.setItemClickListener(this);
        recyclerView.setAdapter(placesAdapter);

        applyFont();

        toolbar.showBackButton();
        toolbar.hideMenuButton();
        toolbar.setTitle(getResources().getString(R.string.title_toolbar_favorites));
        toolbar.showAddPlace();
        toolbar.setOnAddPlaceClick(this);
    }

    /**
     * Failures such as a missing noLocationYet view or font asset are caught and only printed, so
     * the screen still opens.
     */
    private void applyFont(){
        try{
            Typeface typeface = TypefaceHelper.get(this,getString(R.string.iran_sans_font));
            TextView myLocation = (TextView)findViewById(R.id.noLocationYet);
            myLocation.setTypeface(typeface, Typeface.BOLD);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.favorite_places_layout;
    }

    /**
     * Cancel only dismisses the dialog; confirming hands the place to presenter.savePlace and then
     * dismisses.
     */
    private void confirmDelete(final FavoritePlace place) {
        final FaveDeleteConfirmDialog dialog = FaveDeleteConfirmDialog.newInstance();
        dialog.setListener(new FaveDeleteConfirmDialog.FaveDeleteListener(){
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onDelete() {
                presenter.savePlace(place);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(),"FAVE_REMOVE_DLG");

    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected PresenterProvider<FavoritePlaceListPresenter> createPresenterProvider() {
        // Each getPresenter call builds a new FavoritePlaceListPresenter and injects its
        // dependencies through the application component.
        return new PresenterProvider<FavoritePlaceListPresenter>() {
            @Override
            public FavoritePlaceListPresenter getPresenter() {
                return createPresenter();
            }
            public FavoritePlaceListPresenter createPresenter() {
                return PassengerApplication.getAppComponent().injectFavoritePlaceListPresenter(new FavoritePlaceListPresenter());
            }
        };
    }

    /**
     * A saved place is sent under the "place" extra with request code 2; null means a new place,
     * which starts with no extra and request code 1.
     */
    void openFavoriteEditor(FavoritePlace savedPlace) {
        Intent intent = new Intent(FavoritesActivity.this, AddFavoriteActivity.class);
        if (savedPlace != null) {
            intent.putExtra("place", savedPlace);
            startActivityForResult(intent, 2);
        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemClick(FavoritePlace place) {
        // The result carries "lat", "lng" and "address" extras with RESULT_OK. The place must have
        // a non-null location, or this throws before any result is set.
        Intent intent = new Intent();
        intent.putExtra("lat",place.getLocation().latitude());
        intent.putExtra("lng",place.getLocation().longitude());
        intent.putExtra("address", place.getAddress());

        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onAddPlaceClicked() {
        openFavoriteEditor(null);
    }
}
