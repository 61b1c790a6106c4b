/*
 * greenDAO converter that keeps a directions Info in a text column as JSON through Jackson. It
 * writes with writeValueAsString and reads back with readValue, and null passes through unchanged
 * both ways.
 */
package com.cydarel.ajancy.commons.data.model.converter;

import com.cydarel.ajancy.commons.service.remote.google.direction.model.Info;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores an Info as its JSON text, e.g. {"text":"5 km","value":5000}.
 */
public class InfoConverter implements PropertyConverter<Info, String> {

    /**
     * One mapper per converter, reused for every row rather than built on each call.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Override
    public Info convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return mapper.readValue(databaseValue, Info.class);
        } catch (IOException e) {
            // The PropertyConverter methods declare no checked exceptions, so JSON errors come out
            // unchecked; a malformed stored value makes loading that entity fail.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String convertToDatabaseValue(Info entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        try {
            return mapper.writeValueAsString(entityProperty);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
