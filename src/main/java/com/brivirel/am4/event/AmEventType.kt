package com.brivirel.am4.event

/**
 * Kinds of events am4 records; choosers read their earlier picks back by these.
 */
enum class AmEventType {
    ACTION,
    ACTION_VARIANT,
    CAMPAIGN,
    CUSTOM,
    GROUP_VARIANT,
    MARKER,
    SPOT,
    TARGETING_VARIANT,
    USER_PROPERTY
}
