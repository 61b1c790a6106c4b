/*
 * greenDAO converter that stores a TripState as the text from getValue and restores it through
 * TripState.fromValue. Stored rows keep that text, so changing the value a state returns would
 * leave earlier rows holding the old text; null stays null.
 */
package com.cydarel.ajancy.commons.data.model.converter;

import com.cydarel.ajancy.commons.data.model.TripState;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a TripState as its text value ("Accept", "Complete", ...), the form queries compare with.
 */
public class TripStateConverter implements PropertyConverter<TripState, String> {

    @Override
    public TripState convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return TripState.fromValue(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(TripState entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.getValue();
    }
}
