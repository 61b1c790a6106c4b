/*
 * Empty common base type that lets updateSetting accept either the driver or the passenger
 * settings.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.user.model;

public class UserSettings {

    public UserSettings() {
    }
}
