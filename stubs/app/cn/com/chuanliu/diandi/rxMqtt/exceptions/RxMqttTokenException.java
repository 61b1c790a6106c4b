// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): error of a failed
// connect/subscribe/disconnect token, e.g. the broker refused the credentials.
package cn.com.chuanliu.diandi.rxMqtt.exceptions;

public class RxMqttTokenException extends RxMqttException {

    public RxMqttTokenException(Throwable cause) {
        super(cause);
    }
}
