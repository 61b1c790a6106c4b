/*
 * Describes one extra leg of a multi-stop trip as a start and an end, each given twice: as display
 * text and as a GeoJSON Point. A leg is tied to its trip only by parentId, so whoever reads the
 * legs must do any grouping or ordering. It is Persistable, keyed by its own id, and Serializable.
 */
package com.cydarel.ajancy.commons.data.model;

import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import java.io.Serializable;

/**
 * Further leg of a trip with several destinations; parentId is the id of the trip it belongs to.
 */
public class SubTrip implements Persistable, Serializable {

    private String id;
    /**
     * Holds the parent trip's id, not this leg's; several SubTrip objects can share it.
     */
    private String parentId;
    private String startAddress;
    /**
     * This field and endLocation are not transient, so Java serialization of a SubTrip also
     * serializes both Points and fails if Point is not Serializable.
     */
    private Point startLocation;
    private String endAddress;
    private Point endLocation;

    public SubTrip() {
    }

    public SubTrip(String id, String parentId, String startAddress, Point startLocation, String endAddress, Point endLocation) {
        this.id = id;
        this.parentId = parentId;
        this.startAddress = startAddress;
        this.startLocation = startLocation;
        this.endAddress = endAddress;
        this.endLocation = endLocation;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public Point getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Point startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public Point getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Point endLocation) {
        this.endLocation = endLocation;
    }

}
