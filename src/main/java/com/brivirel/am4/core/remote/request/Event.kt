package com.brivirel.am4.core.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.Parameters

/**
 * One stored event as the session server takes it.
 */
@Keep
internal class Event(
    val date: String,
    val id: String,
    val parameters: Parameters,
    val type: String
)
