/*
 * greenDAO converter that stores a VehicleState as the text from getValue and rebuilds it through
 * VehicleState.fromValue on read. Null passes through as null, so a vehicle without a state keeps
 * a null column.
 */
package com.cydarel.ajancy.commons.data.model.converter;

import com.cydarel.ajancy.commons.data.model.VehicleState;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a VehicleState as its text value ("Active", "Intrip", ...).
 */
public class VehicleStateConverter implements PropertyConverter<VehicleState, String> {

    @Override
    public VehicleState convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return VehicleState.fromValue(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(VehicleState entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.getValue();
    }
}
