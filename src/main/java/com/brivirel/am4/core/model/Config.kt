package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * The campaign config the server hands out: group variants hold the campaigns, events names the
 * events that activate a spot, blackList the custom events not to record or send.
 */
@Keep
class Config(
    val id: String,
    val variants: List<GroupVariant>?,
    val events: List<String>? = null,
    val blackList: BlackList? = null,
)
