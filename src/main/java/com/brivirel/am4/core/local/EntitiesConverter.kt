/*
 * Maps local database entities to the request objects sent to the remote side, and converts event
 * data between a string map and its JSON text. Events are converted one by one, and a session
 * request wraps events that were already converted along with the current app version. Event data
 * is held as a string on the entity and expanded back into a map when it is sent. Event types from
 * the public enum are narrowed to the local enum, and any unmatched type is stored as custom.
 */
package com.brivirel.am4.core.local

import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.remote.request.Event
import com.brivirel.am4.core.remote.request.Session
import com.brivirel.am4.core.remote.request.Version
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.format
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.device.info.ApplicationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.Locale

internal fun List<EventEntity>.toRemote(): List<Event> {
    return map { it.toRemote() }
}

/**
 * The type name is lowercased with a fixed US locale so the result does not depend on the device
 * language, and the JSON data is parsed again on every call.
 */
internal fun EventEntity.toRemote(): Event {
    return Event(
        date = date.format(),
        id = id,
        parameters = Parameters(data.data()),
        type = type.name.lowercase(Locale.US)
    )
}

/**
 * endDate may be null and is then sent as null; when the app version is unknown, an empty string
 * is sent in its place.
 */
internal fun UserSessionEntity.toRemote(events: List<Event>, endDate: Date?, versionStartTime: Date): Session {
    return Session(
        events,
        id,
        numberInVersion,
        numberInApp,
        startDate.format(),
        endDate?.format(),
        Version(versionStartTime.format(), ApplicationInfo.appVersion ?: "")
    )
}

internal fun Map<String, String>.rawData(): String {
    // The TypeToken keeps the generic Map<String, String> type, which a plain class literal would
    // lose to erasure.
    val dataRawType = object : TypeToken<Map<String, String>>() {}.type
    return Gson().toJson(this, dataRawType)
}

internal fun String.data(): Map<String, String> {
    val dataRawType = object : TypeToken<Map<String, String>>() {}.type
    return Gson().fromJson(this, dataRawType)
}

/**
 * The else branch catches every AmEventType value not listed here, so other types become CUSTOM
 * instead of failing.
 */
internal fun AmEventType.toLocalType(): EventType = when (this) {
    AmEventType.USER_PROPERTY -> EventType.USER_PROPERTY
    AmEventType.TARGETING_VARIANT -> EventType.TARGETING_VARIANT
    AmEventType.GROUP_VARIANT -> EventType.GROUP_VARIANT
    AmEventType.ACTION -> EventType.ACTION
    AmEventType.ACTION_VARIANT -> EventType.ACTION_VARIANT
    AmEventType.MARKER -> EventType.MARKER
    AmEventType.SPOT -> EventType.SPOT
    AmEventType.CAMPAIGN -> EventType.CAMPAIGN
    else -> EventType.CUSTOM
}
