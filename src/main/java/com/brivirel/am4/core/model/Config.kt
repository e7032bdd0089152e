package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * The campaign config the server hands out: group variants hold the campaigns.
 */
@Keep
class Config(
    val id: String,
    val variants: List<GroupVariant>?,
)
