/*
 * Stand-in for com.github.jasminb.jsonapi.retrofit.JsonApiConverterFactory, which is in no
 * released jsonapi-converter. Only the members the app calls. The work is handed to
 * jsonapi-converter 0.5: its ResourceConverter (the parser, for the resource classes given) and
 * its JSONAPIConverterFactory, which reads registered resource types (and JSONAPIDocument of them)
 * as JSON:API and hands every other type to the alternative factory. With
 * convertRequestToJsonApi(false) request bodies go to the alternative factory as plain JSON.
 */
package com.github.jasminb.jsonapi.retrofit;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonApiConverterFactory extends Converter.Factory {
    private final ResourceConverter parser;
    private final JSONAPIConverterFactory delegate;
    private Converter.Factory alternativeFactory;
    private boolean convertRequestToJsonApi = true;

    public JsonApiConverterFactory(ObjectMapper mapper, Class<?>... classes) {
        this.parser = new ResourceConverter(mapper, classes);
        this.delegate = new JSONAPIConverterFactory(parser);
    }

    public void setAlternativeFactory(Converter.Factory alternativeFactory) {
        this.alternativeFactory = alternativeFactory;
        delegate.setAlternativeFactory(alternativeFactory);
    }

    public void convertRequestToJsonApi(boolean convert) {
        this.convertRequestToJsonApi = convert;
    }

    public ResourceConverter getParser() {
        return parser;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (convertRequestToJsonApi) {
            return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
        return alternativeFactory != null
                ? alternativeFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
                : null;
    }
}
