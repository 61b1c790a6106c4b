/*
 * Saved-place resource: location, address and title can be set for sending; the owning passenger
 * can only be read.
 */
package com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.cydarel.ajancy.commons.service.remote.aber.model.Resource;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

/**
 * A saved place of the passenger. Sent as plain JSON {location, address, title}; read back as a
 * JSON:API resource whose "passenger" relationship names the owner.
 */
@Type("Favorite")
public class FavoritePlaceDto extends Resource {

    /**
     * GeoJSON point for the place's position.
     */
    @JsonProperty("location")
    private Point location;

    @JsonProperty("address")
    private String address;

    @JsonProperty("title")
    private String title;

    /**
     * No setter: the owner relationship is only filled from the server reply.
     */
    @Relationship("passenger")
    private UserDto passenger;

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserDto getPassenger() {
        return passenger;
    }
}
