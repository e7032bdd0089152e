/*
 * Immutable analytics event holding a name, a non-empty set of channel names and a copied data
 * map, with value-based equality and a readable string form.
 */
package com.brivirel.ktandroid.analytics

import com.brivirel.ktandroid.joinToString
import com.brivirel.ktandroid.plusAssign

class AnalyticsEvent(
    val name: String,
    channels: Collection<String>,
    data: Map<String, Any> = emptyMap()
) {

    /**
     * Single-channel form, so AnalyticsEvent("open") targets only the default channel.
     */
    constructor(
        name: String,
        channel: String = AnalyticsTracker.CHANNEL_DEFAULT,
        data: Map<String, Any> = emptyMap()
    ) : this(name, listOf(channel), data)

    /**
     * The set copy drops duplicates and makes equality ignore order; an empty collection throws
     * IllegalArgumentException.
     */
    val channels = buildSet {
        require(channels.isNotEmpty()) { "Channel can't be empty" }
        addAll(channels)
    }

    val data = data.toMap()

    override fun toString() = buildString {
        append(javaClass.simpleName).append("{")
        append("name='").append(name).append("',channels=[").append(channels.joinToString()).append(']')
        if (data.isNotEmpty()) {
            this += data.joinToString(prefix = ", data={", postfix = "}") { key, value -> "'$key'='${value}'" }
        }
        append('}')
    }

    override fun equals(other: Any?) =
        this === other || other is AnalyticsEvent && name == other.name && channels == other.channels && data == other.data

    /**
     * Leaves channels out.
     */
    override fun hashCode() = 31 * name.hashCode() + data.hashCode()
}
