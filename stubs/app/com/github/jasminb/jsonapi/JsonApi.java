/*
 * Stand-in for com.github.jasminb.jsonapi.JsonApi, which is in no released jsonapi-converter.
 * Only the members the app calls: built from the converter's ResourceConverter and ObjectMapper,
 * fromJson(String, Class) reads a registered resource type as a JSON:API document through
 * jsonapi-converter 0.5's ResourceConverter, and any other class as plain JSON with the mapper.
 */
package com.github.jasminb.jsonapi;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class JsonApi {
    private final ResourceConverter parser;
    private final ObjectMapper mapper;

    public JsonApi(ResourceConverter parser, ObjectMapper mapper) {
        this.parser = parser;
        this.mapper = mapper;
    }

    public <T> T fromJson(String json, Class<T> type) throws IOException {
        if (parser.isRegisteredType(type)) {
            return parser.readObject(json.getBytes(StandardCharsets.UTF_8), type);
        }
        return mapper.readValue(json, type);
    }
}
