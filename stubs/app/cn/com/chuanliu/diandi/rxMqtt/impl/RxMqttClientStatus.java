// Stand-in for RxMqtt (github xudshen/rxMqtt, no published artifact): one entry of a client's
// status stream.
package cn.com.chuanliu.diandi.rxMqtt.impl;

import cn.com.chuanliu.diandi.rxMqtt.enums.RxMqttClientState;

public class RxMqttClientStatus {

    private final RxMqttClientState state;

    public RxMqttClientStatus(RxMqttClientState state) {
        this.state = state;
    }

    public RxMqttClientState getState() {
        return state;
    }
}
