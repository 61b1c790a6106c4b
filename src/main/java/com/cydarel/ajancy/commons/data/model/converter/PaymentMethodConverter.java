/*
 * greenDAO converter that maps PaymentMethod to an integer column: getValue on write and
 * PaymentMethod.fromValue on read. A null column gives a null field and a null field writes a null
 * column, so the column may be left empty.
 */
package com.cydarel.ajancy.commons.data.model.converter;

import com.cydarel.ajancy.commons.data.model.PaymentMethod;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a PaymentMethod as its numeric value.
 */
public class PaymentMethodConverter implements PropertyConverter<PaymentMethod, Integer> {

    @Override
    public PaymentMethod convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return PaymentMethod.fromValue(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(PaymentMethod entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.getValue();
    }
}
