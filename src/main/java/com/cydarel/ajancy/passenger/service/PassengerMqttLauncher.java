/*
 * Passenger subclass of MqttServiceLauncher that adds nothing and only passes the context up.
 */
package com.cydarel.ajancy.passenger.service;

import android.content.Context;

import com.cydarel.ajancy.passenger.service.mqtt.MqttServiceLauncher;

public class PassengerMqttLauncher extends MqttServiceLauncher {

  public PassengerMqttLauncher(Context context) {
    super(context);
  }
}
