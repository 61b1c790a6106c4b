/*
 * Builds a ready-configured Jackson mapper: every setting is applied once in the constructor, so
 * an instance can go straight into a converter factory.
 */
package com.cydarel.ajancy.commons.service.remote.json.jackson;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The mapper of the API: dates as "yyyy-MM-dd'T'HH:mm:ssZ" (locale en, time zone Iran, e.g.
 * 2020-01-01T10:00:00+0330), unset values left out of requests, and answer fields the models do
 * not know skipped.
 */
public class DefaultObjectMapper extends ObjectMapper {

    public DefaultObjectMapper() {
        super();
        TimeZone timeZone = TimeZone.getTimeZone("Iran");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        // Both the format and the mapper get the zone, so neither falls back to the device's zone
        // or to Jackson's default of UTC.
        dateFormat.setTimeZone(timeZone);
        setDateFormat(dateFormat);
        setTimeZone(timeZone);
        setLocale(Locale.ENGLISH);
        setSerializationInclusion(JsonInclude.Include.NON_NULL);
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
