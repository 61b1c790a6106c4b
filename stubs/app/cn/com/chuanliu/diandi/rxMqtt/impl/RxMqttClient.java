// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): the Rx face of an MQTT
// client. Each call returns a cold Observable that issues the MQTT call when subscribed.
package cn.com.chuanliu.diandi.rxMqtt.impl;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import rx.Observable;

public abstract class RxMqttClient {

    public abstract void setConOpt(MqttConnectOptions options);

    public abstract Observable<IMqttToken> connect();

    public abstract Observable<IMqttToken> disconnect();

    public abstract Observable<IMqttToken> subscribeTopic(String topic, int qos);

    /** Messages that arrive on topics matching the given filter. */
    public abstract Observable<RxMqttMessage> subscribing(String topic);

    /** The current state first, then every change. */
    public abstract Observable<RxMqttClientStatus> statusReport();

    public abstract boolean isConnected();
}
