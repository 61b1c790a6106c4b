/*
 * Takes FavoritesActivity through a whole cycle, starting from an empty list. Each addPlace call
 * opens the editor, saves the editor's map-centre address under a title and returns to the list.
 * With two places listed, the first is deleted through the FAVE_REMOVE_DLG confirm dialog, and the
 * deletion is checked on the server through AberApi. Tapping the remaining row finishes the screen
 * with RESULT_OK, carrying the place's lat, lng and address as extras.
 */
package com.cydarel.ajancy.passenger.presentation.view.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite.FavoriteEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite.FavoritePlaceDto;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class FavoritesActivityTest extends PassengerTestCase {

    @Test
    public void placeIsAddedAtTheMapCentreListedDeletedAndPicked() {
        signIn("09125000031", "Sara", "Ahmadi");
        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        pump(20);
        FavoritesActivity favorites = controller.get();
        // A new account must show empty_view before anything is added.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_view).getVisibility());

        addPlace(controller, "Home");
        addPlace(controller, "Work");
        RecyclerView list = favorites.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.empty_view).getVisibility());
        assertTrue(visibleTexts(favorites).containsAll(Arrays.asList("Home", "Work")));

        // Position 0 holds Home, the first place added, so after the delete Work is at position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDeleteFavorite).performClick();
        pump(2);
        DialogFragment confirm = (DialogFragment) favorites.getSupportFragmentManager().findFragmentByTag("FAVE_REMOVE_DLG");
        confirm.getDialog().findViewById(R.id.okremove).performClick();
        pump(20);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Work", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.place_name)).getText().toString());
        // Reads the favourites from the server through a fresh AberApi with header values 1.3.1
        // and passenger, so the check does not depend on the screen's own list.
        List<FavoritePlaceDto> onServer = new AberApi(new AddAppVersionHeaderInterceptor("1.3.1", "passenger"))
                .endpoint(FavoriteEndpoint.class).getAll().toBlocking().first();
        assertEquals(1, onServer.size());
        assertEquals("Work", onServer.get(0).getTitle());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(favorites.isFinishing());
        Intent result = shadowOf(favorites).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(favorites).getResultCode());
        // Both places were saved at the editor's starting map centre without panning, so Work's
        // coordinates are that point to within 1e-5.
        assertEquals(35.689197, result.getDoubleExtra("lat", 0), 1e-5);
        assertEquals(51.388974, result.getDoubleExtra("lng", 0), 1e-5);
        assertTrue(result.getStringExtra("address").startsWith("تهران"));
    }

    /** Opens the editor from the toolbar, saves its map centre under the title and comes back. */
    private static void addPlace(ActivityController<FavoritesActivity> controller, String title) {
        FavoritesActivity favorites = controller.get();
        favorites.findViewById(R.id.imgAddPlace).performClick();
        FragmentActivity add = (FragmentActivity) follow(favorites, shadowOf(favorites).getNextStartedActivity());
        // The list is paused and stopped while the editor is on top, as Android would do, so that
        // the restart below goes through the resume path.
        controller.pause().stop();
        String address = ((TextView) add.findViewById(R.id.txt_origin_address)).getText().toString();
        // The editor's address is looked up from its map centre before anything is confirmed.
        assertTrue(address.startsWith("تهران"));
        add.findViewById(R.id.confirmFavePoint).performClick();
        pump(2);
        DialogFragment dialog = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("FavoriteDialog");
        View view = dialog.getView();
        // The save dialog arrives with the editor's address already filled in; only the name is
        // typed.
        assertEquals(address, ((EditText) view.findViewById(R.id.input_place_address)).getText().toString());
        ((EditText) view.findViewById(R.id.input_place_name)).setText(title);
        view.findViewById(R.id.btn_ok).performClick();
        pump(20);
        // Saving must finish the editor before the list is resumed.
        assertTrue(add.isFinishing());
        // The new place appears only after restart and resume, so the list must reload on
        // returning to the foreground.
        controller.restart().resume();
        pump(20);
    }
}
