/*
 * Entry screen that routes the user once the device is online. With no token, or a token that
 * still needs registration, it opens login; otherwise it opens the startup screen. While offline
 * it shows a panel offering a support call and a shortcut to the network settings. An
 * InternetConnectedEvent posted on the EventBus reruns the check. onCreate must inject session and
 * hotline before the first check, and onStart and onStop pair the EventBus registration with the
 * connectivity listener.
 */
package com.cydarel.ajancy.passenger.presentation.view.launcher;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydarel.ajancy.commons.preferences.AppPreferences;
import com.cydarel.ajancy.commons.service.local.InternetConnectedEvent;
import com.cydarel.ajancy.commons.service.local.InternetConnectivityService;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.commons.util.AberCall;
import com.cydarel.ajancy.commons.util.TypefaceHelper;
import com.cydarel.ajancy.commons.widget.RpButton;
import com.cydarel.ajancy.passenger.PassengerApplication;
import com.cydarel.ajancy.passenger.R;
import com.cydarel.ajancy.passenger.presentation.navigation.Navigator;
import com.cydarel.ajancy.passenger.presentation.navigation.NavigatorImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LaunchActivity extends AppCompatActivity {

    private final int requestCode = 100;

    private AuthStorage session;

    private AppPreferences hotline;

    private Navigator navigator;

    private InternetConnectivityService connectivity;

    @Bind(R.id.txt_net_unreachable)
    TextView txtNetUnreachable;

    @Bind(R.id.btn_manual_trip)
    RpButton btnManualTrip;

    @Bind(R.id.content)
    RelativeLayout mainContent;

    /**
     * Called by LaunchActivityMembersInjector during onCreate; hotline is null until then.
     */
    public void setHotline(AppPreferences hotline) {
        this.hotline = hotline;
    }

    @OnClick(R.id.btn_manual_trip)
    void onManualTripClicked() {
        AberCall.callNumber(this, hotline.getSupportPhone());
    }

    @OnClick(R.id.btn_manual_connect)
    void onManualConnectClicked() {
        try {
            // Opens the Wi-Fi settings first; if that launch throws, for example because no
            // activity handles the intent, it falls back to the wireless settings. If both
            // launches fail, the error is printed and the tap does nothing.
            try {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void onInternetConnectedEvent(InternetConnectedEvent event) {
        Log.i("TAG", "called navigate");
        // Reruns the routing check when connectivity returns; that check navigates and then stops
        // listening.
        checkConnectionAndNavigate();
    }

    public void setSession(AuthStorage session) {
        this.session = session;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // connectivity is created in onCreate, which runs before onStart, so it exists here.
        connectivity.startListenToChanges();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        applyTypeface();
        // The offline panel stays hidden until the check decides, so online users never see it.
        hideContent();
        // Injection must come before checkConnectionAndNavigate, which dereferences session.
        PassengerApplication.getAppComponent().injectLaunchActivity(this);
        navigator = new NavigatorImpl(this);
        connectivity = new InternetConnectivityService(this);
        // If the device is offline now, the listener started in onStart and the event handler
        // finish the routing later.
        checkConnectionAndNavigate();
    }

    private void applyTypeface() {
        try {
            final Typeface typeface =
                    TypefaceHelper.get(this, getString(R.string.iran_sans_font));
            txtNetUnreachable.setTypeface(typeface, Typeface.BOLD);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideContent() {
        if (mainContent != null) {
            mainContent.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (mainContent != null) {
            mainContent.setVisibility(View.VISIBLE);
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_intenet_unreachable;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        connectivity.stopListenToChanges();
    }

    private void checkConnectionAndNavigate() {
        if (connectivity.isConnected()) {
            hideContent();
            // A null token and a token that needs registration both go to login; only a registered
            // token opens the startup screen.
            if (session.getToken() == null) {
                navigator.openLogin();
            } else if (session.getToken().needToRegister()) {
                navigator.openLogin();
            } else {
                navigator.openStartup();
            }
            // After navigating, listening stops so that later connectivity changes cannot trigger
            // a second navigation.
            connectivity.stopListenToChanges();
        } else {
            // Offline: reveal the panel and keep waiting for an InternetConnectedEvent.
            showContent();
        }
    }
}
