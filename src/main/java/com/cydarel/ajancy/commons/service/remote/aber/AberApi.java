/*
 * Builds the Retrofit client for the JSON API backend. It combines an OkHttp client with a fixed
 * chain of header, error and auth interceptors, converters for registered resource classes with a
 * Jackson fallback, and an Rx call adapter factory. Endpoint interfaces are created lazily from
 * that Retrofit and cached per interface; the constructor itself creates the auth endpoint and
 * hands it to the unauthorized interceptor. A MockRetrofit built on the same Retrofit holds a
 * mocked auth endpoint alongside. errorConverter and getJsonApi reuse the same mapper and
 * converters, so error bodies and manual parsing match normal responses.
 */
package com.cydarel.ajancy.commons.service.remote.aber;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JsonApi;
import com.github.jasminb.jsonapi.retrofit.JsonApiConverterFactory;
import com.cydarel.ajancy.commons.BaseApplication;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.AuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.auth.MockedAuthEndpoint;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.document.model.Document;
import com.cydarel.ajancy.commons.service.remote.aber.endpoint.favorite.FavoritePlaceDto;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AcceptHeaderInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AddAppVersionHeaderInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.AuthorizationInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.ContentTypeHeaderInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.InternalServerErrorInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.UnauthorizedInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.UpdateRequiredInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.UserAgentInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.interceptor.UserLocaleInterceptor;
import com.cydarel.ajancy.commons.service.remote.aber.model.ApiErrorResponse;
import com.cydarel.ajancy.commons.service.remote.aber.model.DriverProfileDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.PassengerProfileDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.SubTripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TransactionDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.TripDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.UserDto;
import com.cydarel.ajancy.commons.service.remote.aber.model.VehicleDto;
import com.cydarel.ajancy.commons.service.remote.adapter.RxErrorHandlingCallAdapterFactory;
import com.cydarel.ajancy.commons.service.remote.json.jackson.DefaultObjectMapper;
import com.cydarel.ajancy.commons.service.remote.json.jackson.JacksonConverterFactory;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

/**
 * <h1>API class</h1>
 * Using retrofit the class builds the REST endpoints of the JSON API service.
 */
public class AberApi {
    public static final String ENDPOINT_TOKEN_EXPIRED = "ENDPOINT_TOKEN_EXPIRED";

    //Timeout values in seconds
    private final int READ_TIMEOUT = 15;
    /**
     * All three timeouts are 15 seconds, applied separately to connecting, reading and writing on
     * each call.
     */
    private final int CONNECT_TIMEOUT = 15;
    private final int WRITE_TIMEOUT = 15;

    private Retrofit retrofit;
    private MockRetrofit mockRetrofit;

    /**
     * Cache of endpoint proxies keyed by interface; only touched inside the synchronized
     * endpoint().
     */
    private Map<Class<?>, Object> endpointInstances = new HashMap<>();

    private JsonApiConverterFactory factory;
    private ObjectMapper mapper;

    /**
     * Holds mocked endpoints keyed by interface; buildMockEndpoints adds only AuthEndpoint.
     */
    private Map<Class<?>,Object> mockedEndpoints = new HashMap<>();

    /**
     * Needs mockRetrofit to be built first; the BehaviorDelegate lets the mock return responses
     * through the same call adapters under simulated network behavior.
     */
    private void buildMockEndpoints(){
        BehaviorDelegate<AuthEndpoint> delegate = mockRetrofit.create(AuthEndpoint.class);
        mockedEndpoints.put(AuthEndpoint.class,new MockedAuthEndpoint(delegate));
    }

    @Inject
    public AberApi(AddAppVersionHeaderInterceptor appVersionHeaderInterceptor) {

        // This interceptor and the authorization interceptor read the same authStorage from the
        // application component, so that component must exist before AberApi is built.
        UnauthorizedInterceptor unauthorizedInterceptor = new UnauthorizedInterceptor(BaseApplication.getComponent().authStorage());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        UpdateRequiredInterceptor updateRequiredInterceptor = new UpdateRequiredInterceptor();
        // The platform's http.agent system property, which may be null, is passed as is to the
        // user-agent interceptor.
        String userAgent = System.getProperty("http.agent");
        // BASIC level logs only request and response lines, without headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. Logging, being first, sees the request before the later interceptors add headers,
        // and sees the response after all the others have handled it. Reordering changes which
        // headers, errors and auth handling each step sees.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(new AcceptHeaderInterceptor())
                .addInterceptor(new ContentTypeHeaderInterceptor())
                .addInterceptor(appVersionHeaderInterceptor)
                .addInterceptor(new UserLocaleInterceptor())
                .addInterceptor(new InternalServerErrorInterceptor())
                .addInterceptor(unauthorizedInterceptor)
                .addInterceptor(updateRequiredInterceptor)
                .addInterceptor(new AuthorizationInterceptor(BaseApplication.getComponent().authStorage()))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();

        //Base object mapper that is contained to parse REST requests and responses
        mapper = new DefaultObjectMapper();
        // configuration() builds a new RestConfiguration on each call; the classes registered
        // there are parsed as JSON API resources.
        factory = new JsonApiConverterFactory(mapper, configuration().resources());
        //To handle retrofit pojos
        factory.setAlternativeFactory(JacksonConverterFactory.create(mapper));
        // Turns off JSON API conversion of request bodies, so request bodies go to the alternative
        // Jackson converter.
        factory.convertRequestToJsonApi(false);
        retrofit = new Retrofit.Builder()
                .baseUrl(configuration().baseUrl())
                .client(client)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
        // Must come after the Retrofit build, since endpoint() creates proxies from retrofit. It
        // also puts the AuthEndpoint into the cache, so later endpoint(AuthEndpoint.class) calls
        // return this same instance.
        unauthorizedInterceptor.setAuthEndpoint(this.endpoint(AuthEndpoint.class));
        updateRequiredInterceptor.setRetrofit(retrofit);

        // NetworkBehavior.create() uses the library's default simulated delay, variance and
        // failure rate.
        mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(NetworkBehavior.create())
                .build();
        buildMockEndpoints();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T endpoint(Class<T> serviceClass) {
        if(!endpointInstances.containsKey(serviceClass)) {
            endpointInstances.put(serviceClass,retrofit.create(serviceClass));
        }
        return (T) endpointInstances.get(serviceClass);
    }

    /**
     * Overridable. The nine classes here are appended to an empty array, so resources() returns a
     * nine-element array.
     */
    protected RestConfiguration configuration() {
        RestConfiguration configuration = new RestConfiguration();
        configuration.addResourceClasses(TripDto.class,SubTripDto.class,VehicleDto.class,
                TransactionDto.class, Document.class, FavoritePlaceDto.class, UserDto.class,
                DriverProfileDto.class,PassengerProfileDto.class);

        return configuration;
    }

    public Retrofit retrofit() {
        return retrofit;
    }

    /**
     * Looks up a converter, without annotations, through the same factories used for responses, to
     * turn error bodies into ApiErrorResponse.
     */
    public Converter<ResponseBody,ApiErrorResponse> errorConverter() {
        return retrofit.responseBodyConverter(ApiErrorResponse.class,new Annotation[0]);
    }

    /**
     * Builds a fresh JsonApi on each call from the converter's parser and the shared mapper.
     */
    public JsonApi getJsonApi(){
        return new JsonApi(factory.getParser(), mapper);
    }
}
