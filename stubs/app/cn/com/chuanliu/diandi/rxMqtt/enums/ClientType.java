// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): the client kinds the
// factory knows: the asynchronous client, over Paho's MqttAsyncClient.
package cn.com.chuanliu.diandi.rxMqtt.enums;

public enum ClientType {
    Async
}
