/*
 * Extends the base endpoint set with per-user history and a map-area position query, so one
 * Retrofit proxy of this interface serves every call in both interfaces.
 */
package com.brivirel.flight.tracker.server

import com.brivirel.flight.tracker.server.data.ServerPositions
import com.brivirel.flight.tracker.server.data.ServerUserHistoryRequest
import com.brivirel.flight.tracker.server.data.ServerUserHistoryResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServerTrackerExtendedApi : ServerApi {

    @POST("2.13/user/history")
    suspend fun fetchUserHistory(
        @Body data: ServerUserHistoryRequest,
        @Query("locale") locale: String
    ): ServerUserHistoryResponse

    /**
     * The box is given by its south-west and north-east corners, all in the path. For example
     * 50.0, -1.0, 52.0, 1.0 with limit 100 gives "positions/50.0/-1.0/52.0/1.0/100". It is a POST
     * with no body.
     */
    @POST("2.13/positions/{bottomLat}/{leftLon}/{topLat}/{rightLon}/{limit}")
    suspend fun fetchPositionsInBounds(
        @Path("bottomLat") bottomLat: Double,
        @Path("leftLon") leftLon: Double,
        @Path("topLat") topLat: Double,
        @Path("rightLon") rightLon: Double,
        @Path("limit") limit: Int,
        @Query("locale") locale: String
    ): ServerPositions

}
