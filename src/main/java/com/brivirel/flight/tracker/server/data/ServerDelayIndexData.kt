package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
internal data class ServerDelayIndexData(
    val index: Float,
    val time: ServerDelayTime,
    val count: ServerDelayCount
)
