/*
 * Starts and stops the PahoMqttClient service through the stored context. Both calls build a fresh
 * explicit intent, so starting it again while it runs reaches that service's onStartCommand
 * instead of creating a second one.
 */
package com.cydarel.ajancy.passenger.service.mqtt;

import android.content.Context;
import android.content.Intent;

public class MqttServiceLauncher {

    protected Context context;

    public MqttServiceLauncher(Context context) {
        this.context = context;
    }

    public void startService() {
        context.startService(new Intent(context, PahoMqttClient.class));
    }

    public void stopService() {
        context.stopService(new Intent(context, PahoMqttClient.class));
    }
}
