/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to one relative path
 * under the "2.13/" prefix, resolved against the base URL of whatever Retrofit instance builds it.
 * Most methods are suspend functions that return a Gson-parsed body. With those, a non-2xx reply
 * is raised as an exception instead of being returned. The one blocking-style method, fetchData,
 * hands back a raw call for the caller to run. Many endpoints take a locale query parameter
 * alongside their path values.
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
import com.brivirel.flight.tracker.server.data.ServerRegisterRequest
import com.brivirel.flight.tracker.server.data.ServerRegisterResponse
import com.brivirel.flight.tracker.server.data.ServerSearchDatesRequest
import com.brivirel.flight.tracker.server.data.ServerSearchDatesResponse
import com.brivirel.flight.tracker.server.data.ServerSearchRequest
import com.brivirel.flight.tracker.server.data.ServerSearchResponse
import com.brivirel.flight.tracker.server.data.ServerTimestamp
import com.brivirel.flight.tracker.server.data.ServerUserEditRequest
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

interface ServerApi {

    /**
     * Takes no parameters. The reply is parsed straight into ServerTimestamp.
     */
    @GET("2.13/timestamp")
    suspend fun fetchTimestamp(): ServerTimestamp

    @GET("2.13/data")
    @Streaming
    fun fetchData(
        @Query("tag") tag: String?, @Query("locale") locale: String
    ): Call<ResponseBody>

    /**
     * Path values are URL-encoded by default, so an icao containing reserved characters is escaped
     * rather than splitting the path.
     */
    @GET("2.13/airport/{icao}")
    suspend fun fetchAirport(
        @Path("icao") icao: String, @Query("locale") locale: String
    ): ServerAirportInfoData

    @GET("2.13/airport/{icao}/departures")
    suspend fun fetchAirportDepartures(
        @Path("icao") icao: String, @Query("locale") locale: String
    ): ServerPositions

    @GET("2.13/airport/{icao}/arrivals")
    suspend fun fetchAirportArrivals(
        @Path("icao") icao: String, @Query("locale") locale: String
    ): ServerPositions

    /**
     * Doubles go into the path via their string form, so lat 51.5, lon -0.1, distance 50 give
     * "nearby/airports/51.5/-0.1/50". The working flag is sent as "true" or "false".
     */
    @GET("2.13/nearby/airports/{lat}/{lon}/{distance}")
    suspend fun fetchNearbyAirports(
        @Path("lat") lat: Double, @Path("lon") lon: Double, @Path("distance") distance: Int,
        @Query("working") working: Boolean, @Query("locale") locale: String
    ): ServerNearbyAirportsResponse

    /**
     * Here the result limit is a path segment rather than a query parameter, so it must always be
     * supplied.
     */
    @GET("2.13/nearby/flights/{lat}/{lon}/{distance}/{limit}")
    suspend fun fetchNearbyFlights(
        @Path("lat") lat: Double, @Path("lon") lon: Double, @Path("distance") distance: Int,
        @Path("limit") limit: Int, @Query("locale") locale: String
    ): ServerNearbyFlightsResponse

    @GET("2.13/position/{flightId}")
    suspend fun fetchPosition(
        @Path("flightId") flightId: String, @Query("locale") locale: String
    ): ServerPositions

    /**
     * Unlike fetchPosition, this endpoint sends no locale.
     */
    @GET("2.13/plane/{flightId}")
    suspend fun fetchPlane(@Path("flightId") flightId: String): ServerPositions

    @GET("2.13/airline/{icao}")
    suspend fun fetchAirline(
        @Path("icao") icao: String, @Query("locale") locale: String
    ): ServerAirlineResponse

    /**
     * The request object is serialised as the JSON body, while the locale still travels in the
     * query string.
     */
    @POST("2.13/flights")
    suspend fun fetchFlights(
        @Body flights: ServerFlightsRequest, @Query("locale") locale: String
    ): ServerPositions

    @POST("2.13/user/register")
    suspend fun registerUser(@Body data: ServerUserRegisterRequest): ServerUserResponse

    @POST("2.13/user/login")
    suspend fun loginUser(@Body data: ServerUserLoginRequest): ServerUserResponse

    /**
     * Wrapping Unit in Response returns the status to the caller without raising on a non-2xx
     * reply. The caller checks isSuccessful itself.
     */
    @POST("2.13/user/logout")
    suspend fun logoutUser(@Body data: ServerUserLogoutRequest): Response<Unit>

    @POST("2.13/user/edit")
    suspend fun editUser(@Body data: ServerUserEditRequest): ServerUserResponse

    @POST("2.13/alert/add")
    suspend fun addAlert(@Body data: ServerAlertsRequest): ServerAlertsDataResponse

    @POST("2.13/alert/sync")
    suspend fun syncAlerts(@Body data: ServerAlertsRequest): ServerAlertsDataResponse

    @POST("2.13/device/register")
    suspend fun registerDevice(@Body data: ServerRegisterRequest): ServerRegisterResponse

    /**
     * Like logoutUser, this returns the raw Response, so failures are seen through its status
     * rather than an exception.
     */
    @POST("2.13/device/notifications")
    suspend fun updateNotificationSettings(@Body data: ServerPushSettingsRequest): Response<Unit>

    @POST("2.13/search")
    suspend fun searchFlights(
        @Body data: ServerSearchRequest, @Query("locale") locale: String
    ): ServerSearchResponse

    @POST("2.13/search-dates")
    suspend fun searchDates(@Body data: ServerSearchDatesRequest): ServerSearchDatesResponse

    /**
     * The alert is chosen only by its id in the path; no body is sent and nothing is returned.
     */
    @DELETE("2.13/alert/remove/{alertId}")
    suspend fun removeAlert(@Path("alertId") alertId: String)

}
