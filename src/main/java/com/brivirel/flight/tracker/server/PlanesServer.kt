/*
 * Declares the HTTP endpoints of the flight tracker backend as a Retrofit interface, so Retrofit
 * builds the client and callers never assemble URLs themselves. Each suspend method sends one
 * request and returns the decoded body, and a non-2xx status makes those calls throw.
 * RegisterManager.checkAndRegisterAsync relies on this: it wraps register in a catch that turns
 * any exception into a null token. Methods returning Response<Unit> hand back the raw response, so
 * their callers must inspect the status themselves. staticData is the one method that does not
 * suspend; it returns a Call that the caller has to execute or enqueue.
 */
package com.brivirel.flight.tracker.server

import com.brivirel.flight.tracker.server.data.ServerAirlineResponse
import com.brivirel.flight.tracker.server.data.ServerAirportInfoData
import com.brivirel.flight.tracker.server.data.ServerAlertsDataResponse
import com.brivirel.flight.tracker.server.data.ServerAlertsRequest
import com.brivirel.flight.tracker.server.data.ServerFlightsRequest
import com.brivirel.flight.tracker.server.data.ServerNearbyAirportsResponse
import com.brivirel.flight.tracker.server.data.ServerNearbyFlightsResponse
import com.brivirel.flight.tracker.server.data.ServerPositions
import com.brivirel.flight.tracker.server.data.ServerPushSettingsRequest
import com.brivirel.flight.tracker.server.data.ServerPushSettingsResponse
import com.brivirel.flight.tracker.server.data.ServerRegisterRequest
import com.brivirel.flight.tracker.server.data.ServerRegisterResponse
import com.brivirel.flight.tracker.server.data.ServerSearchDatesRequest
import com.brivirel.flight.tracker.server.data.ServerSearchDatesResponse
import com.brivirel.flight.tracker.server.data.ServerSearchRequest
import com.brivirel.flight.tracker.server.data.ServerSearchResponse
import com.brivirel.flight.tracker.server.data.ServerTimestamp
import com.brivirel.flight.tracker.server.data.ServerUserEditRequest
import com.brivirel.flight.tracker.server.data.ServerUserHistoryRequest
import com.brivirel.flight.tracker.server.data.ServerUserHistoryResponse
import com.brivirel.flight.tracker.server.data.ServerUserLoginRequest
import com.brivirel.flight.tracker.server.data.ServerUserLogoutRequest
import com.brivirel.flight.tracker.server.data.ServerUserRegisterRequest
import com.brivirel.flight.tracker.server.data.ServerUserResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Retrofit API of the flight tracker server.
 */
interface PlanesServer {

    companion object {
        /**
         * Prefixes every endpoint path below, so changing it moves the whole API at once. Because
         * the paths have no leading slash, Retrofit resolves them relative to the configured base
         * URL.
         */
        private const val API_VERSION = "2.8"
    }

    /**
     * RegisterManager calls this only when no user token is cached. It then stores
     * response.data.userToken, so later calls skip the request.
     */
    @POST("$API_VERSION/device/register")
    suspend fun register(@Body data: ServerRegisterRequest): ServerRegisterResponse

    @POST("$API_VERSION/user/register")
    suspend fun registerUser(@Body data: ServerUserRegisterRequest): ServerUserResponse

    @POST("$API_VERSION/user/edit")
    suspend fun editUser(@Body data: ServerUserEditRequest): ServerUserResponse

    @POST("$API_VERSION/user/login")
    suspend fun loginUser(@Body data: ServerUserLoginRequest): ServerUserResponse

    /**
     * The return type is Response<Unit>, so a logout that gets an error status does not throw and
     * the caller has to check isSuccessful; network failures still throw.
     */
    @POST("$API_VERSION/user/logout")
    suspend fun logoutUser(@Body data: ServerUserLogoutRequest): Response<Unit>

    /**
     * The user token goes into the URL path rather than a body, and Retrofit percent-encodes it as
     * a path segment.
     */
    @GET("$API_VERSION/device/notifications/{userToken}")
    suspend fun pushSettings(
        @Path("userToken") userToken: String
    ): ServerPushSettingsResponse

    @POST("$API_VERSION/device/notifications")
    suspend fun updatePushSettings(
        @Body data: ServerPushSettingsRequest
    ): Response<Unit>

    /**
     * The locale is sent as a query parameter next to the JSON body. For example, search(body,
     * "en_US") posts to 2.8/search?locale=en_US.
     */
    @POST("$API_VERSION/search")
    suspend fun search(
        @Body data: ServerSearchRequest,
        @Query("locale") locale: String
    ): ServerSearchResponse

    @POST("$API_VERSION/user/history")
    suspend fun userHistory(
        @Body data: ServerUserHistoryRequest,
        @Query("locale") locale: String
    ): ServerUserHistoryResponse

    @POST("$API_VERSION/alert/add")
    suspend fun addAlert(@Body data: ServerAlertsRequest): ServerAlertsDataResponse

    /**
     * Nothing is decoded from the response, but because this is a suspend call, an error status
     * still throws.
     */
    @DELETE("$API_VERSION/alert/remove/{alertId}")
    suspend fun removeAlert(@Path("alertId") alertId: String)

    @POST("$API_VERSION/alert/sync")
    suspend fun alerts(@Body data: ServerAlertsRequest): ServerAlertsDataResponse

    @GET("$API_VERSION/position/{flightId}")
    suspend fun position(
        @Path("flightId") flightId: String,
        @Query("locale") locale: String
    ): ServerPositions

    @GET("$API_VERSION/position/icao/{flightIcao}")
    suspend fun positionByIcao(
        @Path("flightIcao") flightIcao: String,
        @Query("locale") locale: String
    ): ServerPositions

    @GET("$API_VERSION/plane/{flightId}")
    suspend fun planeStatus(@Path("flightId") flightId: String): ServerPositions

    @POST("$API_VERSION/flights")
    suspend fun flights(
        @Body flights: ServerFlightsRequest,
        @Query("locale") locale: String
    ): ServerPositions

    @POST("$API_VERSION/search-dates")
    suspend fun searchDates(@Body data: ServerSearchDatesRequest): ServerSearchDatesResponse

    /**
     * The bounding box goes into the path in the order bottom, left, top, right, followed by the
     * result cap. For example, 50.0, -1.0, 52.0, 1.0, 100 builds
     * 2.8/positions/50.0/-1.0/52.0/1.0/100. Swapped arguments silently describe a different box.
     */
    @POST("$API_VERSION/positions/{bottomLat}/{leftLon}/{topLat}/{rightLon}/{limit}")
    suspend fun positions(
        @Path("bottomLat") bottomLat: Double,
        @Path("leftLon") leftLon: Double,
        @Path("topLat") topLat: Double,
        @Path("rightLon") rightLon: Double,
        @Path("limit") limit: Int,
        @Query("locale") locale: String
    ): ServerPositions

    @GET("$API_VERSION/airport/{icao}")
    suspend fun airport(
        @Path("icao") icao: String,
        @Query("locale") locale: String
    ): ServerAirportInfoData

    @GET("$API_VERSION/airport/{icao}/arrivals")
    suspend fun airportArrivals(
        @Path("icao") icao: String,
        @Query("locale") locale: String
    ): ServerPositions

    @GET("$API_VERSION/airport/{icao}/departures")
    suspend fun airportDepartures(
        @Path("icao") icao: String,
        @Query("locale") locale: String
    ): ServerPositions

    @GET("$API_VERSION/airline/{icao}")
    suspend fun airline(
        @Path("icao") icao: String,
        @Query("locale") locale: String
    ): ServerAirlineResponse

    @GET("$API_VERSION/timestamp")
    suspend fun timestamp(): ServerTimestamp

    @Streaming
    @GET("$API_VERSION/data")
    fun staticData(
        @Query("tag") tag: String?,
        @Query("locale") locale: String
    ): Call<ResponseBody>

    @GET("$API_VERSION/nearby/flights/{lat}/{lon}/{distance}/{limit}")
    suspend fun nearbyFlights(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("distance") distance: Int,
        @Path("limit") limit: Int,
        @Query("locale") locale: String
    ): ServerNearbyFlightsResponse

    /**
     * The working parameter defaults to true, so callers that omit it send working=true; pass
     * false explicitly to send working=false.
     */
    @GET("$API_VERSION/nearby/airports/{lat}/{lon}/{distance}")
    suspend fun nearbyAirports(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("distance") distance: Int,
        @Query("working") working: Boolean = true,
        @Query("locale") locale: String
    ): ServerNearbyAirportsResponse
}
