/*
 * Forwards each received broadcast to PassengerPushMessageHandler: it copies all extras into a new
 * explicit intent and starts that service, which then reads the data extra.
 */
package com.cydarel.ajancy.passenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydarel.ajancy.passenger.service.mqtt.PassengerPushMessageHandler;

public class MqttMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("tkelly", "onReceive: mqtt push!");
        Intent messageIntent = new Intent(context, PassengerPushMessageHandler.class);
        messageIntent.putExtras(intent.getExtras());
        context.startService(messageIntent);
    }
}
