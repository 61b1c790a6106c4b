// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): the asynchronous client,
// a thin layer over Paho's MqttAsyncClient. Connect/disconnect/subscribe go through
// IMqttActionListener; messages and connection state come through the MqttCallback.
package cn.com.chuanliu.diandi.rxMqtt.impl;

import cn.com.chuanliu.diandi.rxMqtt.enums.RxMqttClientState;
import cn.com.chuanliu.diandi.rxMqtt.exceptions.RxMqttException;
import cn.com.chuanliu.diandi.rxMqtt.exceptions.RxMqttTokenException;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxMqttAsyncClient extends RxMqttClient {

    private final MqttAsyncClient client;
    private MqttConnectOptions conOpt = new MqttConnectOptions();

    private final Subject<RxMqttClientStatus, RxMqttClientStatus> status =
            new SerializedSubject<>(BehaviorSubject.<RxMqttClientStatus>create());
    private final Subject<RxMqttMessage, RxMqttMessage> messages =
            new SerializedSubject<>(PublishSubject.<RxMqttMessage>create());

    public RxMqttAsyncClient(String serverUri, String clientId, MqttClientPersistence persistence)
            throws MqttException {
        client = new MqttAsyncClient(serverUri, clientId, persistence);
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Also called after an automatic reconnect.
                report(RxMqttClientState.Connected);
            }

            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                messages.onNext(new RxMqttMessage(topic, message));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    private void report(RxMqttClientState state) {
        status.onNext(new RxMqttClientStatus(state));
    }

    public void setConOpt(MqttConnectOptions options) {
        this.conOpt = options;
    }

    /**
     * Emits the token of the finished call and completes, or fails with an RxMqttTokenException;
     * a given onFailed state is reported on the status stream first.
     */
    private IMqttActionListener listener(final Subscriber<? super IMqttToken> subscriber,
                                         final RxMqttClientState onFailed) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                subscriber.onNext(token);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                if (onFailed != null) {
                    report(onFailed);
                }
                subscriber.onError(new RxMqttTokenException(exception));
            }
        };
    }

    public Observable<IMqttToken> connect() {
        return Observable.create(new Observable.OnSubscribe<IMqttToken>() {
            @Override
            public void call(Subscriber<? super IMqttToken> subscriber) {
                try {
                    client.connect(conOpt, null, listener(subscriber, RxMqttClientState.ConnectingFailed));
                } catch (MqttException e) {
                    report(RxMqttClientState.ConnectingFailed);
                    subscriber.onError(new RxMqttException(e));
                }
            }
        });
    }

    public Observable<IMqttToken> disconnect() {
        return Observable.create(new Observable.OnSubscribe<IMqttToken>() {
            @Override
            public void call(Subscriber<? super IMqttToken> subscriber) {
                try {
                    client.disconnect(null, listener(subscriber, null));
                } catch (MqttException e) {
                    subscriber.onError(new RxMqttException(e));
                }
            }
        });
    }

    public Observable<IMqttToken> subscribeTopic(final String topic, final int qos) {
        return Observable.create(new Observable.OnSubscribe<IMqttToken>() {
            @Override
            public void call(Subscriber<? super IMqttToken> subscriber) {
                try {
                    client.subscribe(topic, qos, null, listener(subscriber, null));
                } catch (MqttException e) {
                    subscriber.onError(new RxMqttException(e));
                }
            }
        });
    }

    /** Messages that arrive on topics matching the given filter. */
    public Observable<RxMqttMessage> subscribing(final String topic) {
        return messages
                .filter(new Func1<RxMqttMessage, Boolean>() {
                    @Override
                    public Boolean call(RxMqttMessage message) {
                        return MqttTopic.isMatched(topic, message.getTopic());
                    }
                })
                .onBackpressureBuffer();
    }

    /** The latest state first, then every change. */
    public Observable<RxMqttClientStatus> statusReport() {
        return status.onBackpressureBuffer();
    }

    public boolean isConnected() {
        return client.isConnected();
    }
}
