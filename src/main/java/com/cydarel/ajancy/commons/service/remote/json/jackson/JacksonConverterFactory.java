/*
 * Plugs a Jackson mapper into Retrofit. responseBodyConverter builds one ObjectReader per declared
 * return type and uses it for every answer of that method, while requestBodyConverter serializes
 * whatever object is passed. Retrofit uses the first factory that returns a converter, and this
 * one never returns null, so factories for other kinds of body must be added before it.
 */
package com.cydarel.ajancy.commons.service.remote.json.jackson;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter for plain JSON bodies (everything that is not a JSON:API resource), read and
 * written with the given Jackson mapper.
 */
public final class JacksonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JacksonConverterFactory create() {
        // Uses a plain ObjectMapper, without DefaultObjectMapper's date format, time zone or
        // tolerance of unknown fields.
        return create(new ObjectMapper());
    }

    public static JacksonConverterFactory create(ObjectMapper mapper) {
        return new JacksonConverterFactory(mapper);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        // The reader is built once here, per service method, rather than on every answer.
        final ObjectReader reader = mapper.readerFor(javaType);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return reader.readValue(value.charStream());
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Written by the body's own class, so a subclass (e.g. MobileAccessToken sent as
        // AccessTokenRequest) keeps its fields.
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                return RequestBody.create(MEDIA_TYPE, mapper.writeValueAsBytes(value));
            }
        };
    }
}
