package com.brivirel.flight.tracker.platforms.houston

import com.google.gson.annotations.SerializedName

/**
 * The screen's name as the Houston config spells it (its SerializedName), e.g. "Van Gogh Animated
 * White"; the offer screens report it as their analytics screen id.
 */
fun HoustonScreenId.toScreenIdName(): String =
    javaClass.getField(name).getAnnotation(SerializedName::class.java)?.value ?: name
