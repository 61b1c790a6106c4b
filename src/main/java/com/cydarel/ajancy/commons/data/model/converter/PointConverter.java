/*
 * greenDAO converter that packs a Point into one text column as its two coordinates joined by a
 * comma and splits them back on read; null maps to null.
 */
package com.cydarel.ajancy.commons.data.model.converter;

import com.cydarel.ajancy.commons.service.remote.json.geojson.Point;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a Point as "latitude,longitude", e.g. "35.6892,51.389".
 */
public class PointConverter implements PropertyConverter<Point, String> {

    @Override
    public Point convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Expects exactly the stored form: text without a comma has no parts[1] and throws, and a
        // non-numeric part makes parseDouble throw NumberFormatException.
        String[] parts = databaseValue.split(",");
        return new Point(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    @Override
    public String convertToDatabaseValue(Point entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.latitude() + "," + entityProperty.longitude();
    }
}
