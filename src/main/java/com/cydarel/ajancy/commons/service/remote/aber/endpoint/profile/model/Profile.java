/*
 * Model type that declares no fields or methods.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.profile.model;

public class Profile {
}
