/*
 * Declares the account properties shared by user entities: names, contact details, login
 * credentials, credit, avatar, an up-to-date flag and a link to the current trip.
 */
package com.cydarel.ajancy.commons.data.model;

import java.io.Serializable;

public interface User extends Persistable, Serializable {

    @Override
    String getId();

    String getFirstName();

    void setFirstName(String firstName);

    String getMobile();

    void setMobile(String mobile);

    String getLastName();

    void setLastName(String lastName);

    /**
     * Returns the trip object, while the matching setter takes only its id.
     */
    Trip getCurrentTrip();

    void setCurrentTripId(String currentTripId);

    String getCurrentTripId();

    String getUsername();

    void setUsername(String username);

    String getPassword();

    void setPassword(String password);

    String getEmail();

    String getFullName();

    Long getCredit();

    void setCredit(Long credit);

    String getAvatarUrl();

    void setAvatarUrl(String avatarUrl);

    boolean getUpToDate();

    void setUpToDate(boolean upToDate);

}
