package com.brivirel.am4.core.local.db.session

/**
 * Event kinds as stored in the events table; type is the stored text.
 */
enum class EventType(val type: String) {
    ACTION("action"),
    ACTION_VARIANT("action_variant"),
    CAMPAIGN("campaign"),
    CUSTOM("custom"),
    GROUP_VARIANT("group_variant"),
    MARKER("marker"),
    SPOT("spot"),
    TARGETING_VARIANT("targeting_variant"),
    USER_PROPERTY("user_property")
}

/**
 * The kind a stored type text names; text of no known kind reads as CUSTOM.
 */
fun String.toEventType(): EventType = EventType.values().firstOrNull { it.type == this } ?: EventType.CUSTOM
