// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): the states a client
// reports on its status stream.
package cn.com.chuanliu.diandi.rxMqtt.enums;

public enum RxMqttClientState {
    Init,
    Connecting,
    ConnectingFailed,
    Connected,
    ConnectionLost,
    TryDisconnect,
    Disconnected
}
