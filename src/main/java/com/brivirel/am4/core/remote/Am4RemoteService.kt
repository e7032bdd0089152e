/*
 * Declares the suspending Retrofit calls for starting, updating and finishing a session and for
 * posting events. Each returns the raw Response, so the caller sees non-2xx codes and can unwrap
 * the body, for example with dematerialize.
 */
package com.brivirel.am4.core.remote

import com.brivirel.am4.core.remote.request.EventsRequest
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.core.remote.response.SimpleResponse
import com.brivirel.am4.core.remote.response.StartSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

internal interface Am4RemoteService {

    /**
     * Paths are relative and resolve against the base URL given to provideRetrofit.
     */
    @POST("api/session/start")
    suspend fun startSession(@Body request: SessionRequest): Response<StartSessionResponse>

    @PUT("api/session/update")
    suspend fun updateSession(@Body request: SessionRequest): Response<SimpleResponse>

    @PUT("api/session/finish")
    suspend fun finishSession(@Body request: SessionRequest): Response<SimpleResponse>

    @POST("api/event")
    suspend fun event(@Body request: EventsRequest): Response<SimpleResponse>
}
