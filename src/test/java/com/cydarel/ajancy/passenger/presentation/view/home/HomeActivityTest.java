/*
 * Drives `HomeActivity` through the helpers of `HomeTestCase` against the `server` object. The
 * tests cover startup content and settings, a required update, a route with several destinations,
 * moving the pickup by location, favourites and place search, trip options with a coupon, the
 * drawer, and two ways a session ends. Each test opens the activity for its own mobile number.
 * Many effects reach the screen asynchronously, so tests pump or draw frames before asserting.
 */
package com.cydarel.ajancy.passenger.presentation.view.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydarel.ajancy.passenger.presentation.view.favorites.FavoritesActivity;
import com.cydarel.ajancy.passenger.presentation.view.history.TripHistoryActivity;
import com.cydarel.ajancy.passenger.presentation.view.login.LoginActivity;
import com.google.android.gms.maps.model.LatLng;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.passenger.R;

import org.junit.Test;

public class HomeActivityTest extends HomeTestCase {

    @Test
    public void opensWithPickupAddressNearbyCabsDrawerAndApiInfo() throws Exception {
        signIn("09121000001", "Sara", "Ahmadi");
        // The 25000 credit added here is what the profile shows: Persian digits with a group
        // separator after a left-to-right mark.
        server.addCredit(server.userId("09121000001"), 25000);
        HomeActivity home = open("09121000001");

        assertThat(((TextView) home.findViewById(R.id.txt_origin_address)).getText().toString(),
                startsWith("مبدأ: تهران"));
        // There must be at least one nearby-cab marker, and the count label must equal the number
        // of markers.
        assertTrue(markers(home).size() >= 1);
        assertThat(visibleTexts(home), hasItem("تاکسی‌های نزدیک: " + markers(home).size()));
        assertEquals("Sara Ahmadi", ((TextView) home.findViewById(R.id.txt_profile_name)).getText().toString());
        assertEquals("اعتبار: \u200e۲۵٬۰۰۰", ((TextView) home.findViewById(R.id.txt_credit_amount)).getText().toString());
        // These values are in the preferences once the activity has opened, without the test
        // writing them.
        AppPreferences settings = BaseApplication.getComponent().appSettings();
        assertEquals("02100000000", settings.getSupportPhone());
        assertEquals(10000, settings.getMinimumPassengerCredit());
        assertEquals(1000, settings.getCoefficientCredit());
    }

    @Test
    public void aRequiredUpdateShowsTheUpdateDialogAndClosingItLeaves() {
        // Publishing 9.0.0 makes the installed version outdated, so the update dialog appears. The
        // `finally` restores 1.3.1 so the release doesn't outlast this test.
        server.releaseAppVersion("9.0.0");
        try {
            HomeActivity home = open("09121000002");
            DialogFragment update = (DialogFragment) home.getSupportFragmentManager()
                    .findFragmentByTag("updateVersionDialog");
            ((MaterialDialog) update.getDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
            assertTrue(home.isFinishing());
        } finally {
            server.releaseAppVersion("1.3.1");
        }
    }

    @Test
    public void originThenDestinationsAddedAndRemoved() {
        HomeActivity home = open("09121000003");
        LinearLayout destinations = (LinearLayout) home.findViewById(R.id.lytDestinations);
        // After the trip is chosen there is one destination row and a fare is shown.
        chooseTrip(home);
        assertEquals(1, destinations.getChildCount());
        assertThat(visibleTexts(home).toString(), containsString("کرایه: "));

        click(home, R.id.btnAddDestination);
        // Panning 0.01 degrees north and east of the current camera target gives a second
        // destination distinct from the first.
        LatLng here = map(home).getCameraPosition().target;
        panTo(home, here.latitude + 0.01, here.longitude + 0.01);
        click(home, R.id.btnSelectOriginDestination);
        assertEquals(2, destinations.getChildCount());

        // Closing the first row leaves one destination, and a fare is still shown.
        click(destinations.getChildAt(0), R.id.imgClose);
        assertEquals(1, destinations.getChildCount());
        assertThat(visibleTexts(home).toString(), containsString("کرایه: "));
    }

    @Test
    public void myLocationFavouritesAndPlaceSearchMoveThePickup() throws Exception {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(35.7571);
        gps.setLongitude(51.4097);
        // Robolectric's `LocationManager` shadow reports this fix; the my-location button must
        // move the camera to it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(gps);
        HomeActivity home = open("09121000004");
        click(home, R.id.btn_go_to_my_location);
        assertEquals(35.7571, map(home).getCameraPosition().target.latitude, 1e-6);

        click(home, R.id.btn_favorites);
        // Favourites is started for a result. The test feeds back an intent with "address", "lat"
        // and "lng" extras, and the camera must then move to that point.
        Intent favourites = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(FavoritesActivity.class.getName(), favourites.getComponent().getClassName());
        shadowOf(home).receiveResult(favourites, Activity.RESULT_OK,
                new Intent().putExtra("address", "Home").putExtra("lat", 35.8045).putExtra("lng", 51.4340));
        pump(30);
        assertEquals(35.8045, map(home).getCameraPosition().target.latitude, 1e-6);

        click(home, R.id.imgSearch);
        View search = dialog(home, "T");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_places_search_recyclerview);
        ((EditText) search.findViewById(R.id.search_places_search_edittext)).setText("Az");
        pump(20);
        assertEquals(0, results.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.search_places_search_edittext)).setText("Azadi");
        pump(30);
        // The `RecyclerView` has no layout pass in the test, so it is measured and laid out by
        // hand at 720×1000; otherwise `getChildAt(0)` would have no row to click.
        results.measure(0, 0);
        results.layout(0, 0, 720, 1000);
        results.getChildAt(0).performClick();
        pump(30);
        assertEquals(35.6997, map(home).getCameraPosition().target.latitude, 1e-6);
        assertThat(((TextView) home.findViewById(R.id.txt_origin_address)).getText().toString(),
                containsString("آزادی"));

        // a search left open while the screen is rebuilt from saved state closes, and opens anew
        click(home, R.id.imgSearch);
        Bundle saved = new Bundle();
        // `controller` saves state and tears the activity down, and a new activity is built from
        // the saved bundle. The search dialog must not come back with it, and the search button
        // must open a fresh one.
        controller.saveInstanceState(saved).pause().stop().destroy();
        home = Robolectric.buildActivity(HomeActivity.class).setup(saved).get();
        pump(40);
        assertNull(dialog(home, "T"));
        click(home, R.id.imgSearch);
        assertTrue(dialog(home, "T").isShown());
    }

    @Test
    public void tripOptionsChangeThePriceAndTheCouponUsageIsShown() {
        // Registers the coupon code "HOME20" with the value 20.
        server.addCoupon("HOME20", 20);
        HomeActivity home = open("09121000005");
        chooseTrip(home);
        TextView price = (TextView) home.findViewById(R.id.txtTripPrice);
        String oneWay = price.getText().toString();
        // The coupon-usage button stays hidden until a coupon has been applied.
        assertFalse(home.findViewById(R.id.btnCouponUsage).isShown());

        click(home.findViewById(R.id.new_trip_dashboard), R.id.btnDiscount);
        View options = dialog(home, "tripOptionsDialog");
        assertEquals("گزینه‌های سفر", ((TextView) options.findViewById(R.id.tripOptionTitle)).getText().toString());
        ((EditText) options.findViewById(R.id.edtDiscountCode)).setText("HOME20");
        click(options, R.id.btnSendDiscount);
        pump(20);
        String discounted = price.getText().toString();
        assertTrue(amount(discounted) < amount(oneWay));

        click(home.findViewById(R.id.new_trip_dashboard), R.id.btnDiscount);
        // Toggling the option view and sending again must change the price from the discounted
        // one.
        click(dialog(home, "tripOptionsDialog"), R.id.checkView);
        click(dialog(home, "tripOptionsDialog"), R.id.btnSendDiscount);
        pump(20);
        assertNotEquals(discounted, price.getText().toString());

        click(home, R.id.btnCouponUsage);
        View coupons = dialog(home, "couponDialog");
        assertThat(((TextView) coupons.findViewById(R.id.txt_coupon_usage_desc)).getText().toString(),
                containsString("HOME20"));
    }

    /**
     * `\P{Nd}` removes every character that isn't a decimal digit in any script, and
     * `Long.parseLong` also reads Persian digits. For example, "۱۲٬۵۰۰" becomes "۱۲۵۰۰" and then
     * 12500. Text with no digits throws `NumberFormatException`.
     */
    private static long amount(String text) {
        return Long.parseLong(text.replaceAll("\\P{Nd}", ""));
    }

    @Test
    public void inPersianTheMenuButtonOpensTheDrawerOnTheRightAndAnItemItsScreen() {
        HomeActivity home = open("09121000008");
        click(home, R.id.imgMenu);
        drawFrames(home, 15);
        // With the Persian right-to-left layout, the drawer opens from the right edge.
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        assertThat(visibleTexts(home), hasItem("تاریخچه سفرها"));
        // `tapDrawerItem(home, 2)` must start `TripHistoryActivity`.
        assertEquals(TripHistoryActivity.class.getName(), tapDrawerItem(home, 2).getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndOpensLogin() {
        HomeActivity home = open("09121000006");
        ListView drawer = (ListView) home.findViewById(R.id.lst_main_drawer);
        // Finds the item by its id, 11, rather than by position, and clicks it with a null view.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItemId(i) == 11) {
                drawer.performItemClick(null, i, 11);
            }
        }
        pump(40);
        // The session token is gone and `LoginActivity` has been started.
        assertNull(BaseApplication.getComponent().authStorage().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionThatCannotBeRefreshedIsCleared() {
        HomeActivity home = open("09121000007");
        // With the tokens revoked, the 401 caused by the credit button can't be recovered by a
        // refresh, so the stored session must be cleared.
        server.revokeTokens();
        click(home, R.id.imgCredit);
        pump(40);
        assertNull(BaseApplication.getComponent().authStorage().getToken());
    }
}
