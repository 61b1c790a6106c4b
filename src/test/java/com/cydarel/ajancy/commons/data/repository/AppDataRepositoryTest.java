/*
 * Runs the app's API client, remote repository and use cases end to end against the `server`
 * object of the base test case. The tests cover login with a verification code, token refresh
 * after a 401, session teardown when refresh is refused, an endpoint served through MockRetrofit,
 * trip pricing and creation, and the routing of errors to a view. Collaborators come from
 * `provided(...)` by name, and most tests first call `signIn`. Calls block through `toBlocking()`,
 * so a rejected HTTP call surfaces as a thrown `RetrofitException` that the test catches or hands
 * to `ErrorHandler`, whose output `ErrorView` records.
 */
package com.cydarel.ajancy.commons.data.repository;

import static com.cydarel.ajancy.Provided.provided;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.cydarel.ajancy.PassengerTestCase;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.data.model.Passenger;
import com.cydarel.ajancy.commons.data.model.Trip;
import com.cydarel.ajancy.commons.data.model.TripOptions;
import com.cydarel.ajancy.commons.data.model.TripState;
import com.cydarel.ajancy.commons.domain.model.TripPrice;
import com.cydarel.ajancy.commons.domain.usecase.CreateTripRequest;
import com.cydarel.ajancy.commons.domain.usecase.GetPassenger;
import com.cydarel.ajancy.commons.domain.usecase.LoginRequest;
import com.cydarel.ajancy.commons.domain.usecase.TripPriceRequest;
import com.cydarel.ajancy.commons.domain.usecase.VerifyMobileRequest;
import com.cydarel.ajancy.commons.error.ErrorHandler;
import com.cydarel.ajancy.commons.presentation.view.common.BaseView;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileAccessToken;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.TripRequestV2;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.UserEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.UserMockedEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.service.remote.adapter.RetrofitException;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.GeoHash;
import com.cydarel.ajancy.passenger.service.mqtt.PahoMqttClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The app's API client, remote repository and use cases against the stand-in server. */
public class AppDataRepositoryTest extends PassengerTestCase {

    @Test
    public void asksACodeAndLogsInWithItWhileAWrongCodeShowsTheServersMessage() {
        AberApi api = provided("aberApiProvider");
        String mobile = "09123100001";
        // Asks the server to issue a code for this number; the `LoginRequest` calls below depend
        // on that code existing.
        new VerifyMobileRequest(api).setPhone(mobile).setCountryCode("").setVerificationCode("")
                .setDeviceId("Passenger").execute();

        ErrorView view = new ErrorView();
        try {
            // The code "00000" must be rejected; the caught exception carries the server's error
            // body, which `ErrorHandler` turns into the view's message.
            new LoginRequest(api).setRequest(login(mobile, "00000")).execute();
            fail("a wrong code was taken");
        } catch (RetrofitException e) {
            ErrorHandler.showError(e, view);
        }
        // The view receives the message with a leading newline, and the assertion pins that exact
        // text.
        assertEquals("\nThe verification code is invalid.", view.error);

        // `server.verificationCode` reads the code the server issued for this number, so this
        // login succeeds. A number that has only been verified still reports `needToRegister`.
        Token token = new LoginRequest(api).setRequest(login(mobile, server.verificationCode(mobile))).execute();
        assertEquals(server.userId(mobile), token.getUserId());
        assertTrue(token.needToRegister());
    }

    @Test
    public void refreshesTheTokenAfterA401AndTheNextCallWorks() {
        signIn("09123100002", "Sara", "Ahmadi");
        AberApi api = provided("aberApiProvider");
        AuthStorage session = BaseApplication.getComponent().authStorage();
        String expired = session.getToken().getAccessToken();
        // Invalidates the access token on the server only, so the next call fails with 401 while
        // the stored refresh token still works.
        server.expireAccessTokens();
        try {
            api.endpoint(UserEndpoint.class).currentUserObservable().toBlocking().first();
            fail("an expired token was taken");
        } catch (RetrofitException e) {
            assertEquals(401, e.getResponse().code());
        }
        // The refresh runs after the 401 has already surfaced to the caller. The loop pumps one
        // step at a time until the stored access token changes, giving up after 40 steps so that
        // the test fails on the next assertion instead of hanging.
        for (int i = 0; i < 40 && expired.equals(session.getToken().getAccessToken()); i++) {
            pump(1);
        }
        assertNotEquals(expired, session.getToken().getAccessToken());
        // This call succeeds only if the refreshed token from `AuthStorage` is the one sent.
        assertEquals("Sara", api.endpoint(UserEndpoint.class).currentUserObservable().toBlocking().first().getFirstName());
    }

    @Test
    public void aRefusedRefreshEndsTheSessionAndStopsThePushService() {
        signIn("09123100005", "Nima", "Jafari");
        AuthStorage session = BaseApplication.getComponent().authStorage();
        Token token = session.getToken();
        // Replaces the refresh token with one the server doesn't know and writes it back with
        // `setToken`, so the refresh after the 401 is refused.
        token.setRefreshToken("withdrawn");
        session.setToken(token);
        server.expireAccessTokens();
        try {
            ((AberApi) provided("aberApiProvider")).endpoint(UserEndpoint.class).currentUserObservable().toBlocking().first();
            fail("an expired token was taken");
        } catch (RetrofitException e) {
            assertEquals(401, e.getResponse().code());
        }
        // Waits, for at most 40 steps, until the failed refresh has cleared the stored session.
        for (int i = 0; i < 40 && session.getToken() != null; i++) {
            pump(1);
        }
        assertNull(session.getToken());
        // Robolectric records the services the app stopped; the next one in that record must be
        // `PahoMqttClient`.
        assertEquals(PahoMqttClient.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theMockedUserEndpointAnswersWithItsSampleUser() {
        // Retrofit requires a base URL even though MockRetrofit never reaches it; the RxJava
        // adapter lets the endpoint methods return Observables.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        NetworkBehavior behavior = NetworkBehavior.create();
        // Zero delay and a zero failure percent make the calls immediate and never randomly
        // failing, which `NetworkBehavior`'s defaults would not.
        behavior.setDelay(0, TimeUnit.MILLISECONDS);
        behavior.setFailurePercent(0);
        BehaviorDelegate<UserEndpoint> delegate = new MockRetrofit.Builder(retrofit)
                .networkBehavior(behavior).build().create(UserEndpoint.class);
        assertEquals("+989000000000",
                new UserMockedEndpoint(delegate).currentUserObservable().toBlocking().first().getMobile());
    }

    @Test
    public void mapsTheUserToAPassengerPricesATripAndCreatesIt() {
        String mobile = "09123100003";
        signIn(mobile, "Reza", "Karimi");
        AppDataRepository repository = provided("mqttRepositoryProvider");
        // `GetPassenger` reads the signed-in user through the repository; the mobile comes back as
        // given to `signIn`.
        Passenger passenger = new GetPassenger(repository).execute();
        assertEquals("Reza", passenger.getFirstName());
        assertEquals(mobile, passenger.getMobile());

        // The same two 12-character geohashes serve as input to the price request and as the route
        // of the trip request, so the price and the trip describe one route.
        ArrayList<String> route = new ArrayList<>(Arrays.asList(
                GeoHash.geoHashStringWithCharacterPrecision(35.6997, 51.3380, 12),
                GeoHash.geoHashStringWithCharacterPrecision(35.8040, 51.4330, 12)));
        TripOptions options = new TripOptions(false, 0, null);
        TripPrice price = new TripPriceRequest(provided("aberApiProvider")).setPassengerIds(route)
                .setOptions(options).execute();
        assertTrue(price.getPrice() > 0);

        TripRequestV2 request = new TripRequestV2(route);
        request.setTripOption(options);
        Trip trip = new CreateTripRequest(repository).setRequest(request).execute();
        assertEquals("Pending", server.tripState(trip.getId()));
        // The trip's cost is compared with `getTotalPrice`, not with `getPrice`, which was only
        // required to be positive.
        assertEquals(price.getTotalPrice(), trip.getCost());
        // Re-reading the passenger shows the new trip as current; with two route points the stored
        // trip has one sub-trip.
        Trip stored = new GetPassenger(repository).execute().getCurrentTrip();
        assertEquals(TripState.PENDING, stored.getState());
        assertEquals(1, stored.getSubTrips().size());
    }

    @Test
    public void otherErrorsReachTheViewByKind() {
        AberApi api = provided("aberApiProvider");
        ErrorView view = new ErrorView();
        // signed out: 401, shown as the server-error prompt
        ErrorHandler.showError(failure(api.endpoint(UserEndpoint.class).currentUserObservable()), view);
        assertEquals("loading", view.shown);
        // another 4xx: the body's message
        String other = signIn("09123100007", null, null).getUserId();
        signIn("09123100006", "Leila", "Rezaei");
        ErrorHandler.showError(failure(api.endpoint(UserEndpoint.class).updateUserObservable(other, new UserDto())), view);
        assertEquals("You can only change your own profile.", view.error);
    }

    /**
     * Returns the `RetrofitException` the blocking call throws. A call that succeeds raises
     * `AssertionError`, and any other exception propagates and fails the test.
     */
    private static Throwable failure(rx.Observable<?> call) {
        try {
            call.toBlocking().first();
        } catch (RetrofitException e) {
            return e;
        }
        throw new AssertionError("the call went through");
    }

    /**
     * Builds the login body with empty client id and secret and the "Passenger" scope, the same
     * value used as the device id in the verify request.
     */
    private static MobileAccessToken login(String mobile, String code) {
        MobileAccessToken request = new MobileAccessToken();
        request.setMobile(mobile);
        request.setToken(code);
        request.setClientId("");
        request.setClientSecret("");
        request.setScope("Passenger");
        return request;
    }

    /**
     * Keeps only the last message given to `showError` and notes whether `showLoading` was called;
     * `showContent` and `hideLoading` leave no trace.
     */
    private static class ErrorView implements BaseView {
        String error;
        String shown;

        @Override
        public void showError(String string) {
            error = string;
        }

        @Override
        public void showContent() {
        }

        @Override
        public void showLoading() {
            shown = "loading";
        }

        @Override
        public void hideLoading() {
        }
    }
}
