/*
 * Builds and caches facades over a Retrofit interface for the web API, keyed by PIContext, and
 * hands out request builders that all share that interface and context. The production constructor
 * wires an OkHttp client whose first interceptor appends apiKey and devId query parameters and the
 * context's headers to each request. It also sets up a Gson instance whose type adapter factory
 * unwraps "data" envelopes, or "poi" for points of interest, from JSON responses, and a converter
 * factory that returns raw String or InputStream bodies when those types are requested.
 * Construction then starts an asynchronous initialization-analytics post once the advertising id
 * is known, and schedules the sync job.
 */
package com.torreria.net2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.torreria.PIContext;
import com.torreria.feeds.VenueEntity;
import com.torreria.internal.DateDeserializer;
import com.torreria.internal.PIPointOfInterestDeserializer;
import com.torreria.internal.SearchResponseDeserializer;
import com.torreria.internal.VenueTypeDeserializer;
import com.torreria.internal.utils.DevIdUtils;
import com.torreria.internal.utils.LiveDataCallAdapterFactory;
import com.torreria.internal.utils.LogUtils;
import com.torreria.internal.utils.StringUtils;
import com.torreria.location.poi.PIPointOfInterest;
import com.torreria.search.SearchResponse;
import com.torreria.sync.PISyncService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PointInsideWebservice {

    private static final String TAG = LogUtils.makeLogTag(PointInsideWebservice.class);

    /**
     * Process-wide cache of facades. Lookups rely on PIContext equality and hash code, so contexts
     * that compare equal share one facade and its HTTP client.
     */
    private static Map<PIContext, PointInsideWebservice> sPointInsideWebserviceMap = new ConcurrentHashMap<>();

    private PIContext piContext;
    /**
     * Retrofit-generated API shared by every builder this facade creates. The production
     * constructor builds it; the test constructor takes it as injected.
     */
    private final PointInsideRESTAPI pointInsideRESTAPI;

    /**
     * Test constructor: stores the injected API as is, so none of the production constructor's
     * interceptors, Gson adapters, analytics post or sync scheduling run.
     */
    private PointInsideWebservice(@NonNull PIContext piContext, PointInsideRESTAPI pointInsideRESTAPI) {
        this.piContext = piContext;
        this.pointInsideRESTAPI = pointInsideRESTAPI;
    }

    /**
     * Gets the PointInside handler, which is unique based on the PIContext given.
     * @param context The current Context, usually the application Context.
     * @param initContext The PIContext. Cannot be null.
     * @return The instance of PointInsideWebservice.
     */
    @NonNull
    public static PointInsideWebservice getInstance(
            @NonNull Context context,
            @NonNull PIContext initContext) {
        // On a cache hit the existing facade is returned and the Context argument goes unused, so
        // passing a different Context later does not change the stored instance.
        PointInsideWebservice pointInsideWebservice = sPointInsideWebserviceMap.get(initContext);
        if (pointInsideWebservice != null) {
            return pointInsideWebservice;
        }
        // On a cache miss the production constructor builds the HTTP stack and starts its side
        // effects (analytics post, sync job) before the instance is stored in the map.
        pointInsideWebservice = new PointInsideWebservice(context, initContext);
        sPointInsideWebserviceMap.put(initContext, pointInsideWebservice);
        return pointInsideWebservice;
    }

    /**
     * Called only from the constructor's advertising-id callback, which supplies the id this
     * builder requires.
     */
    @NonNull
    private PostInitializeAnalyticBuilder postInitializeAnalytic(@androidx.annotation.NonNull DevIdUtils.AdvertisingId advertisingId) {
        return new PostInitializeAnalyticBuilder(pointInsideRESTAPI, piContext, advertisingId);
    }

    /**
     * This and each accessor below return a new builder on every call, so state set on one
     * request's builder does not carry into another. All of them share this facade's REST API and
     * context.
     */
    @NonNull
    public AutocompleteBuilder autocomplete() {
        return new AutocompleteBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public CreatePOIBuilder createPOI() {
        return new CreatePOIBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public DeletePOIBuilder deletePOI() {
        return new DeletePOIBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public Get3DObjectsFileBuilder get3DObjectsFile() {
        return new Get3DObjectsFileBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetAllPlacesBuilder getAllPlaces() {
        return new GetAllPlacesBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetAllServicesBuilder getAllServices() {
        return new GetAllServicesBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetAllVenuesBuilder getAllVenues() {
        return new GetAllVenuesBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetAllZoneImagesBuilder getAllZoneImages() {
        return new GetAllZoneImagesBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetAllZonesBuilder getAllZones() {
        return new GetAllZonesBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetIconsFileBuilder getIconsFile() {
        return new GetIconsFileBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetMapImageBuilder getMapImageFile() {
        return new GetMapImageBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetPOIBuilder getPOI() {
        return new GetPOIBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetPOIsInVenueBuilder getPOIsInVenue() {
        return new GetPOIsInVenueBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetPOIsInZoneBuilder getPOIsInZone() {
        return new GetPOIsInZoneBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetPOIsNearbyBuilder getPOIsNearby() {
        return new GetPOIsNearbyBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetSpecificPlaceBuilder getSpecificPlace() {
        return new GetSpecificPlaceBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetSpecificVenueBuilder getSpecificVenue() {
        return new GetSpecificVenueBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetSpecificZoneBuilder getSpecificZone() {
        return new GetSpecificZoneBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetSpecificZoneImageBuilder getSpecificZoneImage() {
        return new GetSpecificZoneImageBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetStylesheetBuilder getStylesheet() {
        return new GetStylesheetBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetVenuesByLatLngBuilder getVenuesByLatLng() {
        return new GetVenuesByLatLngBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public GetVenuesWithPOIsBuilder getVenuesWithPOIs() {
        return new GetVenuesWithPOIsBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public LookupProductsBuilder lookupProducts() {
        return new LookupProductsBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public OrderWaypointsBuilder orderWaypoints() {
        return new OrderWaypointsBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public PostGeneralAnalyticBuilder postGeneralAnalytic() {
        return new PostGeneralAnalyticBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public PostMapAnnotationViewAnalyticBuilder postMapAnnotationViewAnalytic() {
        return new PostMapAnnotationViewAnalyticBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public PostMapZoneViewAnalyticBuilder postMapZoneViewAnalytic() {
        return new PostMapZoneViewAnalyticBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public RouteWaypointsBuilder routeWaypoints() {
        return new RouteWaypointsBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public SearchBuilder search() {
        return new SearchBuilder(pointInsideRESTAPI, piContext);
    }

    @NonNull
    public UpdatePOIBuilder updatePOI() {
        return new UpdatePOIBuilder(pointInsideRESTAPI, piContext);
    }

    /**
     * Test entry point that injects a REST API. On a cache hit for piContext the given API is
     * ignored, and the cached facade is returned even if the production path built it.
     */
    @NonNull
    @VisibleForTesting
    public static PointInsideWebservice getInstance(
            @NonNull PIContext piContext,
            PointInsideRESTAPI pointInsideRESTAPI) {
        PointInsideWebservice pointInsideWebservice = sPointInsideWebserviceMap.get(piContext);
        if (pointInsideWebservice != null) {
            return pointInsideWebservice;
        }
        pointInsideWebservice = new PointInsideWebservice(piContext, pointInsideRESTAPI);
        sPointInsideWebserviceMap.put(piContext, pointInsideWebservice);
        return pointInsideWebservice;
    }

    /**
     * Production constructor. It builds the interceptors, HTTP client, Gson and Retrofit in that
     * order, because each is an input to the next, then posts initialization analytics and
     * schedules sync.
     */
    private PointInsideWebservice(@NonNull final Context context,
                                 @NonNull final PIContext piContext) {
        this.piContext = piContext;
        //Build interceptors
        // Appends the API key and device id to every request and adds the configured headers
        Interceptor networkInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Rebuilds the URL from the outgoing one so existing query parameters survive:
                // /venues?x=1 becomes /venues?x=1&apiKey=…&devId=…, because addQueryParameter
                // appends rather than replaces.
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("apiKey", piContext.getAPIKey())
                        .addQueryParameter("devId", piContext.getDeviceId(context))
                        .build();
                Request.Builder builder = request.newBuilder().url(url);
                // Headers are read from the context on each request, so later changes to its
                // header map apply to later calls. addHeader appends and does not replace a header
                // of the same name.
                if (piContext.getHeaders() != null) {
                    for (Map.Entry<String, String> entry : piContext.getHeaders().entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                return chain.proceed(builder.build());
            }
        };
        // Added to the client after the key interceptor, so the logged request URL already carries
        // apiKey and devId.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.logDebugIO(message);
            }
        });
        // Full bodies are logged only when IO debug logging is enabled. Otherwise BASIC logs just
        // the request and response lines.
        if(LogUtils.isIOLoggable(Log.DEBUG)) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        //Build http client
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(networkInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .build();

        //Set up gson and deserializers
        Gson gson = new GsonBuilder()
                .setDateFormat(StringUtils.DATE_FORMAT)
                .registerTypeAdapterFactory(new PITypeAdapterFactory())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(SearchResponse.class, new SearchResponseDeserializer())
                .registerTypeAdapter(VenueEntity.VenueType.class,
                        new VenueTypeDeserializer())
                .registerTypeAdapter(PIPointOfInterest.class,
                        new PIPointOfInterestDeserializer())
                .create();

        //this is the retrofit interface for interacting with the webservice
        pointInsideRESTAPI = new Retrofit.Builder()
                .baseUrl(piContext.getBaseURL())
                .client(client)
                .addConverterFactory(new ResponseBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(PointInsideRESTAPI.class);

        // The advertising id arrives through a callback, so the analytics post happens later and
        // asynchronously. Its failure is only logged and never reaches the caller of getInstance.
        DevIdUtils.getAdvertisingId(context, new DevIdUtils.AdvertisingIdCallback() {
            @Override
            public void onAdvertisingId(DevIdUtils.AdvertisingId advertisingId) {
                postInitializeAnalytic(advertisingId)
                        .build(context)
                        .executeAsync(new PICall.Callback<Void>() {
                            @Override
                            public void onFailure(Throwable t) {
                                LogUtils.logErrorIO("Failed to send initialization analytics.");
                            }

                            @Override
                            public void onResponse(Void response) {
                                LogUtils.logDebugIO("Successfully sent initialization analytics.");
                            }
                        });
            }
        });

        // Runs once per construction, which on the production path means once per cache miss.
        PISyncService.scheduleJob(context, piContext);
    }

    /**
     * An implementation of {@link TypeAdapterFactory} that allows us to intercept the result of
     * another {@link TypeAdapter}
     */
    @VisibleForTesting
    public static class PITypeAdapterFactory implements TypeAdapterFactory {

        // Unwraps the "data" member of a json object before handing it to the original adapter
        private<T> TypeAdapter<T> createDefaultAdapter(
                @androidx.annotation.NonNull final TypeAdapter<T> originalAdapter,
                @androidx.annotation.NonNull final TypeAdapter<JsonElement> jsonElementTypeAdapter) {
            // read parses the whole value into a JsonElement tree first so the envelope can be
            // inspected before binding. write passes straight to the original adapter, so
            // serialized output is not rewrapped in "data". Because of nullSafe, a JSON null
            // yields null without entering read.
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    originalAdapter.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Only objects that have a "data" member are unwrapped: {"data":{"id":5}}
                    // binds {"id":5}, while {"id":5} or an array is bound unchanged. The factory
                    // wraps every type it is asked for, so a nested object with a "data" field is
                    // unwrapped as well.
                    JsonElement jsonElement = jsonElementTypeAdapter.read(in);
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject.has("data")) {
                            jsonElement = jsonObject.get("data");
                        }
                    }
                    // fromJsonTree binds the possibly unwrapped element with the original adapter,
                    // so whatever deserialization that adapter performs still applies.
                    return originalAdapter.fromJsonTree(jsonElement);
                }
            }.nullSafe();
        }

        /**
         * Special adapter for the PIPointOfInterest class that unwraps the "poi" member
         * before handing it to the original adapter.
         * @param <T> the type of object
         * @param originalAdapter the original TypeAdapter
         * @param jsonElementTypeAdapter the TypeAdapter specifically for JsonElement objects
         * @return PIPointOfInterest or descendants of
         */
        private <T> TypeAdapter<T> createPOIAdapter(
                @androidx.annotation.NonNull final TypeAdapter<T> originalAdapter,
                @androidx.annotation.NonNull final TypeAdapter<JsonElement> jsonElementTypeAdapter) {
            // Same envelope logic as the default adapter but keyed on "poi": {"poi":{...}} binds
            // the inner object, and anything else passes through unchanged.
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    originalAdapter.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement jsonElement = jsonElementTypeAdapter.read(in);
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject.has("poi")) {
                            jsonElement = jsonObject.get("poi");
                        }
                    }
                    return originalAdapter.fromJsonTree(jsonElement);
                }
            }.nullSafe();
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson would
            // pick next for the type, and the wrapper never wraps itself.
            TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> jsonElementTypeAdapter = gson.getAdapter(JsonElement.class);
            // Exact raw-type match, so subclasses of PIPointOfInterest get the "data" unwrapping
            // rather than "poi".
            if (type.getRawType() == PIPointOfInterest.class) {
                return createPOIAdapter(adapter, jsonElementTypeAdapter);
            }
            return createDefaultAdapter(adapter, jsonElementTypeAdapter);
        }
    }

    /**
     * An implement of {@link Converter.Factory} that allows us to retrieve the
     * {@link ResponseBody}'s data as a {@link String} or {@link InputStream}, rather than a json object.
     */
    @VisibleForTesting
    public static class ResponseBodyConverterFactory extends Converter.Factory {

        /**
         * Registered before the Gson converter, so Retrofit asks this factory first for every
         * response type. The next converter is resolved up front and used for every type except
         * String and InputStream.
         */
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(
                final Type type,
                Annotation[] annotations,
                Retrofit retrofit) {

            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(
                    this, type, annotations);

            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(@NonNull ResponseBody value) throws IOException {
                    if (type == String.class) {
                        // string() reads the entire body into memory and closes it.
                        return value.string();
                    }
                    else if (type == InputStream.class) {
                        // byteStream() leaves the body open, and whoever receives the stream must
                        // close it to release the connection.
                        return value.byteStream();
                    }
                    return delegate.convert(value);
                }
            };
        }
    }
}
