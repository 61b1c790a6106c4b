/*
 * Shared fixture for Home screen tests. open() signs the passenger in once, grants location
 * permissions and starts HomeActivity through a controller that subclasses keep for later
 * lifecycle steps. The map helpers get the GoogleMap from the map fragment, move its camera as a
 * pan would, and read its markers through reflection. The view helpers click by id, read text
 * recursively and find dialogs by fragment tag. Each action is followed by pump() before the
 * caller checks anything.
 */
package com.cydarel.ajancy.passenger.presentation.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.fragment.TouchableMapFragment;
import com.cydarel.ajancy.passenger.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** Home as a signed-in passenger sees it, with the map under the test's finger. */
public abstract class HomeTestCase extends PassengerTestCase {

    /**
     * Holds the controller of the Home started most recently. Every open() replaces it, so pause,
     * stop, restart and destroy calls act on that latest instance.
     */
    protected ActivityController<HomeActivity> controller;

    /** Signs the passenger in, then starts Home as the app does. */
    protected HomeActivity open(String mobile) {
        // Signs in only when the server does not know the number yet, so calling open() again for
        // the same passenger reuses the existing account.
        if (server.userId(mobile) == null) {
            signIn(mobile, "Sara", "Ahmadi");
        }
        // Both location permissions are granted before Home is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        pump(40);
        return controller.get();
    }

    protected static GoogleMap map(HomeActivity home) {
        // Uses a one-element array so the anonymous callback can hand back the map. If the
        // callback has not run after pump(1), the result is null.
        final GoogleMap[] map = new GoogleMap[1];
        ((TouchableMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        pump(1);
        return map[0];
    }

    /** Pans the map as a finger would; the floating marker then stands over the point. */
    protected static void panTo(HomeActivity home, double lat, double lng) {
        map(home).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        pump(30);
    }

    @SuppressWarnings("unchecked")
    protected static List<Marker> markers(HomeActivity home) throws Exception {
        // Reads the private "markers" field of GoogleMap by reflection. This throws
        // NoSuchFieldException if that class has no such field.
        Field field = GoogleMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map(home));
    }

    protected static void click(View root, int id) {
        // Throws NullPointerException if no view with this id exists under root.
        root.findViewById(id).performClick();
        pump(20);
    }

    /** Confirms the pickup point, then a destination a kilometre north; the price comes back. */
    protected static void chooseTrip(HomeActivity home) {
        // The first click confirms the pickup at the current camera target. The map is then panned
        // 0.01 degrees of latitude north, which is about 1.1 km. The second click confirms that
        // point as the destination.
        click(home, R.id.btnSelectOriginDestination);
        LatLng origin = map(home).getCameraPosition().target;
        panTo(home, origin.latitude + 0.01, origin.longitude);
        click(home, R.id.btnSelectOriginDestination);
        pump(20);
    }

    protected static void click(HomeActivity home, int id) {
        // Searches the whole window, including views outside the activity's content.
        click(home.getWindow().getDecorView(), id);
    }

    /** The texts shown in a view (e.g. a dialog's window), one after another. */
    protected static String texts(View root) {
        // Walks the view tree depth-first: a TextView's own text comes first, then its children in
        // order, with one line per text. EditText is a TextView, so typed input is included too.
        StringBuilder texts = new StringBuilder();
        if (root instanceof TextView) {
            texts.append(((TextView) root).getText()).append('\n');
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts.toString();
    }

    protected static View dialog(HomeActivity home, String tag) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has this tag. It assumes the fragment is a DialogFragment
        // whose dialog is showing.
        return fragment == null ? null : ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
    }
}
