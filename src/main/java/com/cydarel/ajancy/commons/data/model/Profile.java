package com.cydarel.ajancy.commons.data.model;

import java.io.Serializable;

/**
 * Base abstract class for Profile
 */
public abstract class Profile implements Persistable, Serializable {
}
