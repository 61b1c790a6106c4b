/*
 * Common base for the driver and passenger profile resources, adding no members of its own to
 * Resource.
 */
package com.cydarel.ajancy.commons.service.remote.aber.model;

public class ProfileDto extends Resource {

}
