/*
 * greenDAO converter that keeps an Interrupt in an integer column as its getValue. Each read wraps
 * the stored number in a new Interrupt, so two loads of the same row give distinct objects, and
 * null stays null both ways.
 */
package com.cydarel.ajancy.commons.data.model.converter;

import com.cydarel.ajancy.commons.service.remote.aber.endpoint.trip.model.Interrupt;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores an Interrupt as its number.
 */
public class TripIntrruptConverter implements PropertyConverter<Interrupt, Integer> {

    @Override
    public Interrupt convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Interrupt(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(Interrupt entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.getValue();
    }
}
