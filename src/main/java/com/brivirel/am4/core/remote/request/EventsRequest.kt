package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the event call: a batch of events of the session with the given id.
 */
@Keep
internal class EventsRequest(
    @SerializedName("session_id") val sessionId: String,
    val events: List<Event>
)
