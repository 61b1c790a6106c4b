// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): error raised when a
// client cannot be made or an MQTT call cannot be issued.
package cn.com.chuanliu.diandi.rxMqtt.exceptions;

public class RxMqttException extends Exception {

    public RxMqttException(Throwable cause) {
        super(cause);
    }
}
