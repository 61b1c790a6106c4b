/*
 * Base of every app-level test. The @BeforeClass hook starts the shared server once, and the
 * @Before hook restores the static state Android widgets keep between tests. The static helpers
 * then drive the app: pump advances the main looper and runs started services, signIn stores a
 * real session, and launch/follow walk the chain of started activities. visibleTexts, drawFrames
 * and screenshot read the result. Every helper that waits calls pump, so all timing goes through
 * its 50 ms rounds.
 */
package com.cydarel.ajancy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.domain.usecase.LoginRequest;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileAccessToken;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.MobileVerificationRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.UserEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.ConfigurationUtil;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.service.mqtt.PahoMqttClient;
import com.cydarel.ajancy.passenger.service.mqtt.PassengerPushMessageHandler;
import com.cydarel.ajancy.standin.StandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as Android would under Robolectric, against the stand-in API server and broker
 * (started once per JVM): the Play services package a device has, started services run, the
 * main looper and the network threads given time, and the screen read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PassengerTestCase {

    /**
     * Shared by every subclass; startServer starts it only while it is still null, so later test
     * classes reuse the same instance.
     */
    protected static StandIn server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandIn.start();
        }
    }

    @Before
    public void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Integer.MAX_VALUE is the largest possible version code, so no minimum-version comparison
        // against this package can fail.
        playServices.versionCode = Integer.MAX_VALUE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        // Home's endless animations would keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        // ButterKnife re-enables clicks through a posted runnable; a test that ends before it runs
        // would leave every later test's clicks ignored (a new process starts enabled).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Likewise a snackbar still showing at a test's end would hold back every later one.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(
                PassengerTestCase.class.getClassLoader(), "android.support.design.widget.SnackbarManager"),
                "snackbarManager", null);
    }

    /** Gives the looper and the network threads time, and runs the services the app started. */
    protected static void pump(int rounds) {
        // Each round advances the main looper's clock by 50 ms and runs what falls due. It then
        // sleeps 50 ms of real time so background threads can finish and post back, and then runs
        // any services started meanwhile. For example, pump(20) gives 1 s of looper time and about
        // 1 s of real time.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so that callers of pump need no throws
                // clause.
                throw new RuntimeException(e);
            }
            runStartedServices();
        }
        // The final idle runs whatever is already due without advancing the clock, so work posted
        // by the services of the last round still runs before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void runStartedServices() {
        Intent intent;
        // Drains every startService intent Robolectric has recorded. Only the two push classes are
        // actually run; any other started service is dequeued and dropped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // An intent without a component gets an empty name, which matches neither class, so it
            // is consumed and ignored.
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (name.equals(PassengerPushMessageHandler.class.getName())) {
                // create() followed by handleIntent() runs the intent service's work synchronously
                // on this thread instead of on a worker thread.
                Robolectric.buildIntentService(PassengerPushMessageHandler.class, intent).create().handleIntent();
            } else if (name.equals(PahoMqttClient.class.getName())) {
                // Passes flags 0 and startId 1 to onStartCommand, as the first start of the
                // service would.
                Robolectric.buildService(PahoMqttClient.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** Signs a passenger in on the stand-in server through the app's own API client. */
    protected static Token signIn(String mobile, String firstName, String lastName) {
        // Builds its own AberApi with the app-version header interceptor, separate from the
        // instance the app component provides.
        AberApi api = new AberApi(new AddAppVersionHeaderInterceptor("1.3.1", "passenger"));
        // Step one asks the server to issue a code for this number. The result is discarded;
        // lastOrDefault(null) only blocks until the call completes.
        api.endpoint(AuthEndpoint.class).verifyMobileObservable(
                new MobileVerificationRequest(mobile, "", "", "Passenger")).toBlocking().lastOrDefault(null);
        MobileAccessToken request = new MobileAccessToken();
        request.setMobile(mobile);
        // Step two reads back the code the server issued in step one, so the login below presents
        // a valid code.
        request.setToken(server.verificationCode(mobile));
        request.setClientId("");
        request.setClientSecret("");
        request.setScope("Passenger");
        request.setHwid(ConfigurationUtil.hwid());
        // The token, the request it came from and the user id all go into the app's own
        // AuthStorage, so the running app starts signed in.
        Token token = new LoginRequest(api).setRequest(request).execute();
        AuthStorage session = BaseApplication.getComponent().authStorage();
        session.setToken(token);
        session.setAccessTokenRequest(request);
        session.setUserId(token.getUserId());
        // A null first name skips the profile update, leaving the stored token's needToRegister as
        // the server returned it.
        if (firstName != null) {
            UserDto user = new UserDto();
            user.setFirstName(firstName);
            user.setLastName(lastName);
            api.endpoint(UserEndpoint.class).updateUserObservable(token.getUserId(), user).toBlocking().first();
            // The flag is cleared only after the profile update succeeds. setToken is called again
            // because the earlier call stored the token with the server's value.
            token.needToRegister(false);
            session.setToken(token);
        }
        return token;
    }

    /** Starts the activity, then each activity it starts in turn, as Android would; returns the last. */
    protected static Activity launch(Class<? extends Activity> first) {
        // setup() takes the first activity through create, start, resume and visible before the
        // first pump.
        Activity activity = Robolectric.buildActivity(first).setup().get();
        pump(20);
        Intent next;
        // Each pass takes the next intent the current activity started. The walk ends when there
        // is none, or on an implicit intent, which names no class to build.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                && next.getComponent() != null) {
            // Only the newest activity is kept; the previous one is not paused or finished here.
            activity = follow(activity, next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from, Intent next) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The intent is handed to the controller so the new activity sees the extras its
            // starter put in. A component name that is not a loadable class surfaces as an
            // IllegalStateException.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            pump(20);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the Home drawer's item with that id (as HomeActivity numbers them); returns the intent it started. */
    protected static Intent tapDrawerItem(Activity home, long id) {
        ListView drawer = home.findViewById(R.id.lst_main_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Items are matched by adapter id, not by position. performItemClick with a null view
            // passes the matched position and id on to the drawer's item-click listener.
            if (drawer.getAdapter().getItemId(i) == id) {
                drawer.performItemClick(null, i, id);
            }
        }
        pump(10);
        // Returns the next activity intent recorded for Home, or null when the tap started none.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The texts a person sees on the activity's screen. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its descendants' texts
        // are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, buttons and edit fields included. Empty texts are skipped,
        // and the list comes out depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws frames of the screen as Android would (Robolectric draws none): a slide such as the drawer's runs on. */
    protected static void drawFrames(Activity activity, int frames) {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out size and reused for every frame,
        // since only the drawing work matters here, not the pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            // Each draw lets views animated during drawing take a step; pump(1) then gives the
            // looper 50 ms before the next frame.
            root.draw(new Canvas(bitmap));
            pump(1);
        }
    }

    /** Draws the activity's screen into a PNG file. */
    protected static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates the target directory when it is missing. The quality argument of 100 has
        // no effect on lossless PNG output.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
