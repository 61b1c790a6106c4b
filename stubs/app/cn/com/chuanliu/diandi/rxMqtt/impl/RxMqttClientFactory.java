// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): makes a client for
// tcp://host:port (ssl://host:port when useSSL) over Paho.
package cn.com.chuanliu.diandi.rxMqtt.impl;

import cn.com.chuanliu.diandi.rxMqtt.enums.ClientType;
import cn.com.chuanliu.diandi.rxMqtt.exceptions.RxMqttException;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

public class RxMqttClientFactory {

    public RxMqttClient create(String host, Integer port, String clientId, Boolean useSSL,
                               ClientType type, MqttClientPersistence persistence)
            throws RxMqttException {
        String serverUri = (useSSL ? "ssl://" : "tcp://") + host + ":" + port;
        try {
            return new RxMqttAsyncClient(serverUri, clientId, persistence);
        } catch (MqttException e) {
            throw new RxMqttException(e);
        }
    }
}
