// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): the states a client
// reports on its status stream (those the app acts on).
package cn.com.chuanliu.diandi.rxMqtt.enums;

public enum RxMqttClientState {
    ConnectingFailed,
    Connected
}
