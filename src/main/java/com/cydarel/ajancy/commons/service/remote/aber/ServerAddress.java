package com.cydarel.ajancy.commons.service.remote.aber;

public class ServerAddress {

    /**
     * Host and port used for the push broker connection.
     */
    public static String brokerAddress() {
        return "pusher.service-two.example";
    }

    public static int brokerPort() {
        return 1883;
    }

    public static String apiAddress() {
        return null;
    }

}
