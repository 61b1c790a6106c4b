// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): the kind of client the
// factory makes; the app uses it as the RxMqttAsyncClient it is.
package cn.com.chuanliu.diandi.rxMqtt.impl;

public abstract class RxMqttClient {
}
