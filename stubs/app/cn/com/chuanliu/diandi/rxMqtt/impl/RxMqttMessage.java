// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): a message received on a
// subscribed topic, its payload read as a UTF-8 string.
package cn.com.chuanliu.diandi.rxMqtt.impl;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.Charset;

public class RxMqttMessage {

    private final String topic;
    private final MqttMessage message;

    public RxMqttMessage(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return new String(message.getPayload(), Charset.forName("UTF-8"));
    }
}
