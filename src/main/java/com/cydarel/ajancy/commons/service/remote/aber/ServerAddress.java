/*
 * Resolves the MQTT broker host and port from system properties, with built-in defaults.
 */
package com.cydarel.ajancy.commons.service.remote.aber;

public class ServerAddress {

    public static String brokerAddress() {
        return System.getProperty("ajancy.mqtt.host", "pusher.service-two.example");
    }

    public static int brokerPort() {
        // Uses port 1883 when ajancy.mqtt.port is unset or is not a valid decimal integer.
        return Integer.getInteger("ajancy.mqtt.port", 1883);
    }

    public static String apiAddress() {
        return null;
    }

}
