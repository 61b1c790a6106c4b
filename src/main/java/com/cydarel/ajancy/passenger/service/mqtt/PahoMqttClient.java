/*
 * Keeps an MQTT connection to the broker given by ServerAddress, signing in with the session's
 * user id as username and its access token as password. It subscribes to the user's NOTIFICATIONS
 * topic at QoS 2 and forwards each payload to PassengerPushMessageHandler. onStartCommand loads
 * the settings and calls connect, which builds a new client with two subscriptions: a status
 * stream and a push stream that connects, subscribes and then receives. An error on either stream
 * starts two 3-second checks; if the client is still disconnected and the error is a token error,
 * a new token is fetched and connect runs again. A MessageEvent on the EventBus also tears the
 * connection down and rebuilds it with the token it carries.
 */
package com.cydarel.ajancy.passenger.service.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import cn.com.chuanliu.diandi.rxMqtt.impl.RxMqttClientStatus;
import cn.com.chuanliu.diandi.rxMqtt.impl.RxMqttMessage;

import com.github.jasminb.jsonapi.JsonApi;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.domain.usecase.GetAccessToken;
import com.cydarel.ajancy.commons.domain.usecase.UseCase;
import com.cydarel.ajancy.commons.domain.usecase.UseCaseCallback;
import com.cydarel.ajancy.commons.event.MessageEvent;
import com.cydarel.ajancy.commons.service.remote.aber.AberApi;
import com.cydarel.ajancy.commons.service.remote.aber.ServerAddress;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.AccessTokenRequest;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.RefreshTokenAccessToken;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.model.Token;
import com.cydarel.ajancy.commons.session.AuthStorage;
import com.cydarel.ajancy.passenger.PassengerApplication;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PahoMqttClient extends Service {

    private final String logTag;

    /**
     * Connection settings read by connect. onStartCommand fills them from ServerAddress and the
     * session, and accessToken is also replaced by token events and refreshes. connect must not
     * run before onStartCommand has set them.
     */
    private String brokerAddress;
    private int brokerPort;
    /**
     * Port used until onStartCommand reads the one from ServerAddress. 1883 is the standard MQTT
     * port without TLS.
     */
    private final int defaultPort = 1883;
    private String username;
    private String accessToken;
    private String clientId;
    private String[] topics;

    /**
     * Replaced on each connect. It is null before the first start command and after onDestroy,
     * which is the case that onStartCommand's first branch and isMqttConnected test for.
     */
    private cn.com.chuanliu.diandi.rxMqtt.impl.RxMqttAsyncClient mqttClient;
    /**
     * Set through setJsonApi and setAberApi, both of which PahoMqttClientMembersInjector calls.
     * refreshToken uses aberApi to request a new token.
     */
    private JsonApi jsonApi;
    private AberApi aberApi;
    /**
     * Auth storage taken in onCreate. It supplies the user id, the tokens and the fields reused
     * for the refresh request.
     */
    private AuthStorage session;

    /**
     * Subscription to the connect, subscribe and receive chain. If it is unsubscribed while the
     * client is still connected, onStartCommand rebuilds the connection.
     */
    private Subscription pushSubscription;

    /**
     * Subscription to the client's status reports. It is used only for logging and to start the
     * delayed error checks.
     */
    private Subscription statusSubscription;

    public PahoMqttClient() {
        this.logTag = PahoMqttClient.class.getSimpleName();
        this.brokerPort = defaultPort;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen before any start command, because refreshToken depends on the
        // injected aberApi.
        PassengerApplication.getAppComponent().injectPahoMqttClient(this);
        // Registering here lets onAberTokenRefreshed receive MessageEvents. onDestroy unregisters
        // so that the bus no longer holds the destroyed service.
        EventBus.getDefault().register(this);
        session = BaseApplication.getComponent().authStorage();
        Log.d(logTag, "onCreate: MqttClient service created.");
    }


    /**
     * Tolerates null, because a token event can arrive before connect has created either
     * subscription.
     */
    private void unsubscribeIfActive(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * When the token is refreshed elsewhere, the old streams are dropped and the client is closed.
     * Only after that close completes or fails is a new connection built with the new token from
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAberTokenRefreshed(MessageEvent event) {
        unsubscribeIfActive(pushSubscription);
        unsubscribeIfActive(statusSubscription);
        // With no client yet, nothing is rebuilt and the event's token is not stored; a later
        // start command reads the token from the session instead.
        if (mqttClient != null) {
            mqttClient
                    .disconnect()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Observer<IMqttToken>() {
                                @Override
                                public void onCompleted() {
                                    // event.message becomes the MQTT password for the next
                                    // connect; the session itself is not updated here.
                                    accessToken = event.message;
                                    connect();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    accessToken = event.message;
                                    connect();
                                }

                                @Override
                                public void onNext(IMqttToken iMqttToken) {
                                }
                            });
        }
    }


    /**
     * Three cases: no client, a client that is not connected, or a connected client whose push
     * stream has ended. Each reloads broker and credentials from the session. The second and third
     * close the old client through resubscribe; a connected client with a live stream is left
     * alone.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(logTag, "onStartCommand: starting service");
        // First start: no client exists yet, so connect builds one directly with no disconnect
        // first.
        if (mqttClient == null) {
            brokerAddress = ServerAddress.brokerAddress();

            this.brokerPort = ServerAddress.brokerPort();

            // Username and client id are both the user id, so each user always connects with the
            // same fixed client id.
            this.username = session.getToken().getUserId();
            this.accessToken = session.getToken().getAccessToken();
            this.clientId = session.getToken().getUserId();
            // For user 42 this gives NOTIFICATIONS.42, the same string connect subscribes to.
            this.topics =
                    new String[]{
                            "NOTIFICATIONS." + session.getToken().getUserId()
                    };
            Log.e("dmorgan", "mqttNull");

            connect();
        } else if (!mqttClient.isConnected()) {
            brokerAddress = ServerAddress.brokerAddress();
            this.brokerPort = ServerAddress.brokerPort();

            this.username = session.getToken().getUserId();
            this.accessToken = session.getToken().getAccessToken();
            this.clientId = session.getToken().getUserId();
            this.topics =
                    new String[]{
                            "NOTIFICATIONS." + session.getToken().getUserId()
                    };
            Log.e("dmorgan", "mqttNotConnect");

            resubscribe();
        } else if (pushSubscription.isUnsubscribed()) {

            brokerAddress = ServerAddress.brokerAddress();

            this.brokerPort = ServerAddress.brokerPort();

            this.username = session.getToken().getUserId();
            this.accessToken = session.getToken().getAccessToken();
            this.clientId = session.getToken().getUserId();
            this.topics =
                    new String[]{
                            "NOTIFICATIONS." + session.getToken().getUserId()
                    };
            Log.e("dmorgan", "mqttUnSubscribe");

            resubscribe();
        }

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    /**
     * Drops both streams and closes the client, then connects again from scratch once the close
     * completes or fails.
     */
    private void resubscribe() {
        // Both streams are dropped before the disconnect, so the disconnect cannot reach their
        // error handlers and start delayed checks.
        pushSubscription.unsubscribe();
        statusSubscription.unsubscribe();
        // There is no observeOn here, so connect runs on the thread that delivers the disconnect
        // result, not on the main thread.
        mqttClient
                .disconnect()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<IMqttToken>() {
                            @Override
                            public void onCompleted() {
                                connect();
                            }

                            @Override
                            public void onError(Throwable e) {
                                connect();
                            }

                            @Override
                            public void onNext(IMqttToken iMqttToken) {
                            }
                        });
    }

    /**
     * Builds a new client on every call and wires two subscriptions to it. The previous client is
     * not closed here; every caller either closes it first (resubscribe, onAberTokenRefreshed,
     * refreshToken) or has none (first start).
     */
    private void connect() {

        try {
            // MemoryPersistence keeps in-flight QoS state only in memory, so that state is lost if
            // the process dies.
            mqttClient =
                    (cn.com.chuanliu.diandi.rxMqtt.impl.RxMqttAsyncClient)
                            new cn.com.chuanliu.diandi.rxMqtt.impl.RxMqttClientFactory()
                                    .create(
                                            brokerAddress,
                                            brokerPort,
                                            clientId,
                                            false,
                                            cn.com.chuanliu.diandi.rxMqtt.enums.ClientType.Async,
                                            new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(username);
            // accessToken must be non-null here; otherwise toCharArray throws a
            // NullPointerException, which the catch below does not handle.
            options.setPassword(accessToken.toCharArray());
            // With cleanSession false and a fixed client id, the broker keeps this client's
            // subscription and queued QoS 1 and 2 messages across disconnects.
            options.setCleanSession(false);
            // Paho restores a dropped connection on its own. The delayed checks only escalate if
            // it has not done so by the time they run.
            options.setAutomaticReconnect(true);
            mqttClient.setConOpt(options);
            Log.d(
                    logTag,
                    "start: broker info: username: "
                            + username
                            + " ,pass: "
                            + "***"
                            + " ,clientId: "
                            + clientId);
            // The status stream only logs the Connected and ConnectingFailed states. Its error
            // path starts the same delayed check as the push stream.
            statusSubscription =
                    mqttClient
                            .statusReport()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Observer<RxMqttClientStatus>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            scheduleConnectionCheck(e);

                                            Log.e(logTag, "on error status: " + e.toString());
                                        }

                                        @Override
                                        public void onNext(RxMqttClientStatus status) {
                                            if (status.getState() == cn.com.chuanliu.diandi.rxMqtt.enums.RxMqttClientState.Connected) {
                                                Log.e("dmorgan", "mqtt is connected");
                                            }
                                            if (status.getState() == cn.com.chuanliu.diandi.rxMqtt.enums.RxMqttClientState.ConnectingFailed) {
                                                Log.e("dmorgan", "mqtt  connecting is failed");
                                            }
                                        }
                                    });

            // Connects, then subscribes to the user's topic at QoS 2 (exactly once), then switches
            // to the message stream for that topic. Each flatMap starts only after the step before
            // it has emitted its token.
            pushSubscription =
                    mqttClient
                            .connect()
                            .flatMap(
                                    new Func1<IMqttToken, Observable<IMqttToken>>() {
                                        @Override
                                        public Observable<IMqttToken> call(IMqttToken iMqttToken) {
                                            // The topic is rebuilt from the session's current user
                                            // id rather than taken from the topics field.
                                            return mqttClient.subscribeTopic(
                                                    "NOTIFICATIONS."
                                                            + session.getToken().getUserId(),
                                                    2);
                                        }
                                    })
                            .flatMap(
                                    new Func1<IMqttToken, Observable<RxMqttMessage>>() {
                                        @Override
                                        public Observable<RxMqttMessage> call(IMqttToken iMqttToken1) {
                                            return mqttClient.subscribing(
                                                    "NOTIFICATIONS."
                                                            + session.getToken().getUserId());
                                        }
                                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new Observer<RxMqttMessage>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            Log.e(logTag, "on error push: " + e.toString());
                                            e.printStackTrace();

                                            scheduleConnectionCheck(e);
                                        }

                                        @Override
                                        public void onNext(RxMqttMessage message) {
                                            // Only the payload string is forwarded; topic and QoS
                                            // are dropped.
                                            broadcastMessage(message.getMessage());
                                        }
                                    });

        } catch (cn.com.chuanliu.diandi.rxMqtt.exceptions.RxMqttException mqttAsyncException) {
            Log.e(logTag, "catch: " + mqttAsyncException.toString());
            mqttAsyncException.printStackTrace();
        }
    }

    /**
     * Starts the handler service directly instead of sending a broadcast. The payload goes under
     * the data key that PassengerPushMessageHandler.onMessageReceived reads.
     */
    private void broadcastMessage(String messgae) {
        Intent intent = new Intent(this, PassengerPushMessageHandler.class);
        Bundle bundle = new Bundle();
        Log.d(logTag, "broadcastMessage: message: " + messgae);
        bundle.putString("data", messgae);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * Null-safe connection test used by both delayed checks.
     */
    private boolean isMqttConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * First of two checks: it waits 3000 ms, then on the main thread schedules the second check if
     * the client is still disconnected. An error is therefore acted on only after about 6 seconds
     * of continuous disconnection, and a reconnect within that time stops the escalation. The
     * timer is not kept, so it cannot be cancelled, and one check chain runs per reported error.
     */
    private void scheduleConnectionCheck(Throwable t) {

        Log.e("dmorgan", "checkMqttError11111");

        Observable.timer(3000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (!isMqttConnected()) {
                                    scheduleReconnectCheck(t);
                                }
                            }
                        });
    }

    /**
     * Second 3000 ms wait. The error from the first check is carried through so that
     * handleMqttError can test its type.
     */
    private void scheduleReconnectCheck(Throwable t) {
        Log.e("dmorgan", "checkMqttError22222");

        Observable.timer(3000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (!isMqttConnected()) {
                                    handleMqttError(t);
                                }
                            }
                        });
    }

    /**
     * Only RxMqttTokenException leads to action, a token refresh. Errors of any other type end
     * here with nothing done.
     */
    private void handleMqttError(Throwable t) {
        if (t instanceof cn.com.chuanliu.diandi.rxMqtt.exceptions.RxMqttTokenException) {
            Log.e("dmorgan", "checkMqttError___GetToken");
            refreshToken();
        }

    }

    /**
     * Closes the current client in the background, then asks the server for a new token. The
     * request uses the stored refresh token plus the client id, secret, scope and hwid from the
     * saved access token request. Only a successful response stores the token and reconnects.
     */
    private void refreshToken() {
        if (mqttClient != null) {
            disconnectInBackground();
        }
        Token token = session.getToken();
        AccessTokenRequest request = session.getAccessTokenRequest();
        final RefreshTokenAccessToken refreshRequest = new RefreshTokenAccessToken();
        refreshRequest.setRefreshToken(token.getRefreshToken());
        refreshRequest.setClientId(request.getClientId());
        refreshRequest.setClientSecret(request.getClientSecret());
        refreshRequest.setScope(request.getScope());
        // refresh_token is the OAuth 2.0 grant type for exchanging a refresh token.
        refreshRequest.setGrantType("refresh_token");
        refreshRequest.setHwid(request.getHwid());
        refreshRequest.setPushToken(session.getGcmToken());
        new GetAccessToken(aberApi)
                .setRequest(refreshRequest)
                .observe(
                        new UseCaseCallback<Token>() {
                            // A failed refresh is ignored, which leaves the service disconnected
                            // until another start command or token event arrives.
                            @Override
                            public void onError(UseCase useCase, Throwable t) {
                            }

                            @Override
                            public void onCompleted(UseCase useCase) {
                            }

                            @Override
                            public void onNext(UseCase useCase, Token token) {
                                // The new token and the request that obtained it are saved before
                                // connect, so the next onStartCommand reads the refreshed token
                                // from the session.
                                session.setToken(token);
                                session.setAccessTokenRequest(refreshRequest);
                                accessToken = token.getAccessToken();
                                connect();
                            }
                        });
    }


    @Override
    public void onDestroy() {
        // After unregistering, no further token events arrive. The client is closed in the
        // background and the reference cleared, so a later start builds a new client.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mqttClient != null) {
            disconnectInBackground();
        }
        mqttClient = null;
        Log.d(logTag, "onDestroy: service stopped.");
    }

    /**
     * Closes the client on an io thread; its result is not awaited and a failure is ignored.
     */
    private void disconnectInBackground() {
        mqttClient
                .disconnect()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<IMqttToken>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(IMqttToken iMqttToken) {
                            }
                        });
    }

    /**
     * Injection point called by PahoMqttClientMembersInjector.
     */
    public void setJsonApi(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public void setAberApi(AberApi aberApi) {
        this.aberApi = aberApi;
    }
}
