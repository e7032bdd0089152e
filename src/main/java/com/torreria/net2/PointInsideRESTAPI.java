/*
 * Declares the HTTP endpoints of a Retrofit client for venue and map feeds, points of interest,
 * venue lookup, analytics posts, search, product lookup, waypoint routing and asset downloads.
 * Retrofit builds an implementation of the interface, and each method turns its annotations into
 * one request: apiVersion and the ids fill the path template, every params entry becomes a query
 * parameter, and any @Body object is serialized by the converter configured on the Retrofit
 * instance. Methods returning Call give a request that runs only when execute or enqueue is
 * called. Methods returning LiveData<Resource<…>> depend on a call adapter for that type being
 * registered when the Retrofit instance is built. The interface holds no state, so calls need no
 * particular order.
 */
package com.torreria.net2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;

import com.torreria.analytics.GeneralAnalyticsData;
import com.torreria.analytics.MapAnalyticsDataInternal;
import com.torreria.analytics.MapMarkerAnalyticDataInternal;
import com.torreria.feeds.PlaceEntity;
import com.torreria.feeds.VenueEntity;
import com.torreria.feeds.ZoneEntity;
import com.torreria.feeds.ZoneImageEntity;
import com.torreria.internal.repository.Resource;
import com.torreria.location.poi.PIPointOfInterest;
import com.torreria.nav.WaypointOrderModel;
import com.torreria.nav.WaypointRouteModel;
import com.torreria.products.ProductLookupResponse;
import com.torreria.products.SearchAnalyticsData;
import com.torreria.search.AutocompleteResult;
import com.torreria.search.SearchResponse;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths here have no leading slash, so Retrofit resolves them against the base URL's path, which
 * Retrofit requires to end in "/"; adding a leading slash would drop any path prefix in the base
 * URL.
 */
@VisibleForTesting
public interface PointInsideRESTAPI {

    /**
     * Plain Call variant of the venue list; getAllVenuesLiveData sends the same request but hands
     * the result to the registered LiveData adapter instead of returning a Call to run.
     */
    @GET("feeds/maps/{apiVersion}/venues")
    Call<List<VenueEntity>> getAllVenues(@Path("apiVersion") @NonNull String apiVersion,
                                         @QueryMap @NonNull Map<String, String> params);

    /**
     * Same URL and query as getAllVenues; only the return adaptation differs, so a change to one
     * path should be mirrored in the other.
     */
    @GET("feeds/maps/{apiVersion}/venues")
    LiveData<Resource<List<VenueEntity>>> getAllVenuesLiveData(@Path("apiVersion") @NonNull String apiVersion,
                                         @QueryMap @NonNull Map<String, String> params);

    /**
     * The response is typed as a list even for one venueId, so callers read the entry out of the
     * list rather than getting a single object. Path values are URL-encoded by default, so a
     * venueId of "a/b" is sent as "a%2Fb" and stays one segment.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}")
    Call<List<VenueEntity>> getSpecificVenue(@Path("apiVersion") @NonNull String apiVersion,
                                             @Path("venueId") @NonNull String venueId,
                                             @QueryMap @NonNull Map<String, String> params);

    /**
     * LiveData twin of getSpecificVenue with the same path and query handling.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}")
    LiveData<Resource<List<VenueEntity>>> getSpecificVenueLiveData(@Path("apiVersion") @NonNull String apiVersion,
                                                     @Path("venueId") @NonNull String venueId,
                                                     @QueryMap @NonNull Map<String, String> params);

    /**
     * Zones are scoped under a venue, so the venueId must be the venue's id, not a zone id.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/zones")
    Call<List<ZoneEntity>> getAllZones(@Path("apiVersion") @NonNull String apiVersion,
                                       @Path("venueId") @NonNull String venueId,
                                       @QueryMap @NonNull Map<String, String> params);

    /**
     * Like getSpecificVenue, one zoneId still yields a List.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/zones/{zoneId}")
    Call<List<ZoneEntity>> getSpecificZone(@Path("apiVersion") @NonNull String apiVersion,
                                           @Path("venueId") @NonNull String venueId,
                                           @Path("zoneId") @NonNull String zoneId,
                                           @QueryMap @NonNull Map<String, String> params);

    /**
     * Zone images sit under the venue, not under a zone, so no zoneId is part of the path.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/zoneImages")
    Call<List<ZoneImageEntity>> getAllZoneImages(@Path("apiVersion") @NonNull String apiVersion,
                                                 @Path("venueId") @NonNull String venueId,
                                                 @QueryMap @NonNull Map<String, String> params);

    /**
     * Single image metadata entry by id, returned as a list like the other specific lookups.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/zoneImages/{zoneImageId}")
    Call<List<ZoneImageEntity>> getSpecificZoneImage(@Path("apiVersion") @NonNull String apiVersion,
                                                     @Path("venueId") @NonNull String venueId,
                                                     @Path("zoneImageId") @NonNull String zoneImageId,
                                                     @QueryMap @NonNull Map<String, String> params);

    @GET()
    LiveData<Resource<InputStream>> getMapImageFile(@Url String url, @QueryMap @NonNull Map<String, String> params);

    /**
     * Call variant; getAllPlacesAsLiveData hits the same URL with the LiveData adapter.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/places")
    Call<List<PlaceEntity>> getAllPlaces(@Path("apiVersion") @NonNull String apiVersion,
                                         @Path("venueId") @NonNull String venueId,
                                         @QueryMap @NonNull Map<String, String> params);

    /**
     * Same request as getAllPlaces, adapted to LiveData.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/places")
    LiveData<Resource<List<PlaceEntity>>> getAllPlacesAsLiveData(@Path("apiVersion") @NonNull String apiVersion,
                                         @Path("venueId") @NonNull String venueId,
                                         @QueryMap @NonNull Map<String, String> params);

    /**
     * One placeId still returns a List, as with the other specific lookups.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/places/{placeId}")
    Call<List<PlaceEntity>> getSpecificPlace(@Path("apiVersion") @NonNull String apiVersion,
                                             @Path("venueId") @NonNull String venueId,
                                             @Path("placeId") @NonNull String placeId,
                                             @QueryMap @NonNull Map<String, String> params);

    /**
     * Services come back as PlaceEntity, the same type as places, from a separate path.
     */
    @GET("feeds/maps/{apiVersion}/venues/{venueId}/services")
    Call<List<PlaceEntity>> getAllServices(@Path("apiVersion") @NonNull String apiVersion,
                                           @Path("venueId") @NonNull String venueId,
                                           @QueryMap @NonNull Map<String, String> params);

    /**
     * POI requests use the feeds/POI prefix, not feeds/maps like the venue and zone feeds above.
     */
    @GET("feeds/POI/{apiVersion}/venues/{venueId}")
    Call<List<PIPointOfInterest>> getPOIsInVenue(@Path("apiVersion") @NonNull String apiVersion,
                                      @Path("venueId") @NonNull String venueId,
                                      @QueryMap @NonNull Map<String, String> params);

    /**
     * Shares its URL with createPOI; only the HTTP method differs.
     */
    @GET("feeds/POI/{apiVersion}/venues/{venueId}/zones/{zoneId}")
    Call<List<PIPointOfInterest>> getPOIsInZone(@Path("apiVersion") @NonNull String apiVersion,
                                     @Path("venueId") @NonNull String venueId,
                                     @Path("zoneId") @NonNull String zoneId,
                                     @QueryMap @NonNull Map<String, String> params);

    /**
     * POST to the zone URL with the POI serialized as the body; the response is decoded as the
     * single stored POI.
     */
    @POST("feeds/POI/{apiVersion}/venues/{venueId}/zones/{zoneId}")
    Call<PIPointOfInterest> createPOI(@Path("apiVersion") @NonNull String apiVersion,
                                     @Path("venueId") @NonNull String venueId,
                                     @Path("zoneId") @NonNull String zoneId,
                                     @QueryMap @NonNull Map<String, String> params,
                                     @Body PIPointOfInterest poi);
    /**
     * PUT to the same URL that getPOI and deletePOI use, with the full POI as the body.
     */
    @PUT("feeds/POI/{apiVersion}/venues/{venueId}/zones/{zoneId}/pois/{poiId}")
    Call<PIPointOfInterest> updatePOI(@Path("apiVersion") @NonNull String apiVersion,
                                      @Path("venueId") @NonNull String venueId,
                                      @Path("zoneId") @NonNull String zoneId,
                                      @Path("poiId") @NonNull String poiId,
                                      @QueryMap @NonNull Map<String, String> params,
                                      @Body PIPointOfInterest poi);


    /**
     * The response body is read as a String, so a String-capable converter must be registered; an
     * empty body is decoded by that converter, not skipped.
     */
    @DELETE("feeds/POI/{apiVersion}/venues/{venueId}/zones/{zoneId}/pois/{poiId}")
    Call<String> deletePOI(@Path("apiVersion") @NonNull String apiVersion,
                                     @Path("venueId") @NonNull String venueId,
                                     @Path("zoneId") @NonNull String zoneId,
                                     @Path("poiId") @NonNull String poiId,
                                     @QueryMap @NonNull Map<String, String> params);

    /**
     * A poiId of "nearby" would produce the same URL as getPOIsNearby, since that path treats
     * "nearby" as a literal segment where this one takes the id.
     */
    @GET("feeds/POI/{apiVersion}/venues/{venueId}/zones/{zoneId}/pois/{poiId}")
    Call<List<PIPointOfInterest>> getPOI(@Path("apiVersion") @NonNull String apiVersion,
                                         @Path("venueId") @NonNull String venueId,
                                         @Path("zoneId") @NonNull String zoneId,
                                         @Path("poiId") @NonNull String poiId,
                                         @QueryMap @NonNull Map<String, String> params);

    /**
     * The search area is carried entirely in params; the path fixes only venue and zone.
     */
    @GET("feeds/POI/{apiVersion}/venues/{venueId}/zones/{zoneId}/pois/nearby")
    Call<List<PIPointOfInterest>> getPOIsNearby(@Path("apiVersion") @NonNull String apiVersion,
                                     @Path("venueId") @NonNull String venueId,
                                     @Path("zoneId") @NonNull String zoneId,
                                     @QueryMap @NonNull Map<String, String> params);

    /**
     * Lists venues from the feeds/maps prefix rather than the feeds/POI one used by the other POI
     * calls.
     */
    @GET("feeds/maps/{apiVersion}/pois/venues")
    Call<List<VenueEntity>> getVenuesWithPOIs(@Path("apiVersion") @NonNull String apiVersion,
                                                             @QueryMap @NonNull Map<String, String> params);

    /**
     * The lookup criteria go only through params; an empty map sends the request with no query
     * string.
     */
    @GET("feeds/location/{apiVersion}/venues/lookup")
    Call<List<VenueEntity>> getVenuesByLatLng(@Path("apiVersion") @NonNull String apiVersion,
                                    @QueryMap @NonNull Map<String, String> params);

    /**
     * LiveData twin of getVenuesByLatLng.
     */
    @GET("feeds/location/{apiVersion}/venues/lookup")
    LiveData<Resource<List<VenueEntity>>> getVenuesByLatLngLiveData(@Path("apiVersion") @NonNull String apiVersion,
                                    @QueryMap @NonNull Map<String, String> params);

    /**
     * Call<Void> makes Retrofit discard the response body, so only status and headers reach the
     * caller. Each analytics body is wrapped in AnalyticsPOSTData with the payload type as its
     * generic parameter.
     */
    @POST("analytics/{apiVersion}/map/annotation")
    Call<Void> postMapAnnotationViewAnalytic(@Path("apiVersion") @NonNull String apiVersion,
                                             @QueryMap @NonNull Map<String, String> params,
                                             @Body AnalyticsPOSTData<MapMarkerAnalyticDataInternal> analyticsData);

    /**
     * The payload type is nested in PostInitializeAnalyticBuilder of this package.
     */
    @POST("analytics/{apiVersion}/initialize")
    Call<Void> postInitializeAnalytic(@Path("apiVersion") @NonNull String apiVersion,
                                      @QueryMap @NonNull Map<String, String> params,
                                      @Body AnalyticsPOSTData<PostInitializeAnalyticBuilder.InitializationAnalyticsData> analyticsData);

    /**
     * Same shape as the other analytics posts; only the path and payload type differ.
     */
    @POST("analytics/{apiVersion}/general")
    Call<Void> postGeneralAnalytic(@Path("apiVersion") @NonNull String apiVersion,
                                   @QueryMap @NonNull Map<String, String> params,
                                   @Body AnalyticsPOSTData<GeneralAnalyticsData> analyticsData);

    /**
     * Zone view events go to map/view, marker events to map/annotation above.
     */
    @POST("analytics/{apiVersion}/map/view")
    Call<Void> postMapZoneViewAnalytic(@Path("apiVersion") @NonNull String apiVersion,
                                       @QueryMap @NonNull Map<String, String> params,
                                       @Body AnalyticsPOSTData<MapAnalyticsDataInternal> analyticsData);

    /**
     * search and searchNearby both decode into SearchResponse and differ only in the final path
     * segment.
     */
    @GET("search/{apiVersion}/search")
    Call<SearchResponse> search(@Path("apiVersion") @NonNull String apiVersion,
                                @QueryMap @NonNull Map<String, String> params);

    /**
     * The location or area for the nearby search is supplied only through params.
     */
    @GET("search/{apiVersion}/nearby")
    Call<SearchResponse> searchNearby(@Path("apiVersion") @NonNull String apiVersion,
                                      @QueryMap @NonNull Map<String, String> params);

    /**
     * Returns AutocompleteResult, not SearchResponse.
     */
    @GET("search/{apiVersion}/autocomplete")
    Call<AutocompleteResult> autocomplete(@Path("apiVersion") @NonNull String apiVersion,
                                          @QueryMap @NonNull Map<String, String> params);

    /**
     * Posts under the search prefix, not the analytics prefix, even though the body uses
     * AnalyticsPOSTData.
     */
    @POST("search/{apiVersion}/autocomplete/analytics")
    Call<Void> postAutocompleteAnalytic(@Path("apiVersion") @NonNull String apiVersion,
                                        @QueryMap @NonNull Map<String, String> params,
                                        @Body AnalyticsPOSTData<AutocompleteBuilder.AutocompleteAnalyticsData> analyticsData);

    /**
     * Uses POST so the product list travels in the body built by LookupProductsBuilder; params
     * still become query parameters.
     */
    @POST("search/{apiVersion}/product/lookup")
    Call<ProductLookupResponse> lookupProducts(@Path("apiVersion") @NonNull String apiVersion,
                                               @QueryMap @NonNull Map<String, String> params,
                                               @Body LookupProductsBuilder.LookupProductsPOSTData productsData);

    /**
     * The waypoints go in the body; the response is a route model.
     */
    @POST("route/{apiVersion}/route")
    Call<WaypointRouteModel> routeWaypoints(@Path("apiVersion") @NonNull String apiVersion,
                                                       @QueryMap @NonNull Map<String, String> params,
                                                       @Body RouteWaypointsBuilder.RouteWaypointsPOSTData data);

    /**
     * Same body pattern as routeWaypoints but at route/order, returning an order model.
     */
    @POST("route/{apiVersion}/order")
    Call<WaypointOrderModel> orderWaypoints(@Path("apiVersion") @NonNull String apiVersion,
                                            @QueryMap @NonNull Map<String, String> params,
                                            @Body OrderWaypointsBuilder.OrderWaypointsPOSTData data);

    /**
     * The body's SearchAnalyticsData is the one imported from the products package.
     */
    @POST("search/{apiVersion}/search/analytics")
    Call<Void> postSearchSelectionAnalytic(@Path("apiVersion") @NonNull String apiVersion,
                                           @QueryMap @NonNull Map<String, String> params,
                                           @Body AnalyticsPOSTData<SearchAnalyticsData> analyticsData);

    /**
     * This posts to the same endpoint as postSearchSelectionAnalytic but serializes
     * com.torreria.analytics.SearchAnalyticsData instead of the products one. Keep the two
     * bodies compatible with that endpoint.
     */
    @POST("search/{apiVersion}/search/analytics")
    Call<Void> postSearchSelectionAnalyticData(@Path("apiVersion") @NonNull String apiVersion,
                                               @QueryMap @NonNull Map<String, String> params,
                                               @Body AnalyticsPOSTData<com.torreria.analytics.SearchAnalyticsData> analyticsData);

    /**
     * Retrofit omits a header whose value is null, so passing null for lastModified sends the
     * request without If-Modified-Since; a date string lets the server reply with 304 Not
     * Modified.
     */
    @GET("feeds/assets/{apiVersion}/3dobjects")
    LiveData<Resource<InputStream>> get3dObjectsFile(@Path("apiVersion") @NonNull String apiVersion, @Header("If-Modified-Since") @Nullable String lastModified, @QueryMap @NonNull Map<String, String> params);

    @GET()
    LiveData<Resource<InputStream>> getVenue3dObjectsFile(@Url String venueURL, @Header("If-Modified-Since") @Nullable String lastModified, @QueryMap @NonNull Map<String, String> params);

    /**
     * Returned as a String rather than an InputStream, so the whole stylesheet is held in memory
     * once converted.
     */
    @GET("feeds/assets/{apiVersion}/stylesheet")
    LiveData<Resource<String>> getStylesheet(@Path("apiVersion") @NonNull String apiVersion, @Header("If-Modified-Since") @Nullable String lastModified, @QueryMap @NonNull Map<String, String> params);

    @GET()
    LiveData<Resource<String>> getVenueStylesheet(@Url String venueURL, @Header("If-Modified-Since") @Nullable String lastModified, @QueryMap @NonNull Map<String, String> params);

    /**
     * Same conditional download pattern as get3dObjectsFile, for the icons asset.
     */
    @GET("feeds/assets/{apiVersion}/icons")
    LiveData<Resource<InputStream>> getIconsFile(@Path("apiVersion") @NonNull String apiVersion, @Header("If-Modified-Since") @Nullable String lastModified, @QueryMap @NonNull Map<String, String> params);

    @GET()
    LiveData<Resource<InputStream>> getVenueIconsFile(@Url String venueURL, @Header("If-Modified-Since") @Nullable String lastModified, @QueryMap @NonNull Map<String, String> params);
}
