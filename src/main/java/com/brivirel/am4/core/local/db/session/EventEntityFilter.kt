package com.brivirel.am4.core.local.db.session

import com.brivirel.am4.core.local.EventDataParser

/**
 * Keeps the events whose stored data holds value under key.
 */
object EventEntityFilter {
    fun filter(events: List<EventEntity>, key: String, value: String): List<EventEntity> =
        events.filter { EventDataParser.parse(it.data)[key] == value }

    fun filterByData(events: List<EventEntity>, key: String, value: String): List<EventEntity> =
        filter(events, key, value)
}
