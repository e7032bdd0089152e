/*
 * Counts CUSTOM events in the chosen relation scope whose parsed data match the event name and
 * every given parameter pair. It then compares count minus value with the same sign mapping as
 * ComparationRule. It extends Rule directly, so it repeats that mapping inline. getEventsCount
 * builds the conditions and picks the scope, filterProperties matches the pairs, and filterData
 * parses each event's data.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.EventDataParser
import com.brivirel.am4.core.local.EventQueries
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AppLogger

/**
 * Checks events count on specific relation, filtered by event name and parameters
 */
@Keep
class EventParamsRule(
    override val type: RuleType,
    val comparation: Comparation,
    val name: String,
    val parameters: Map<String, String>,
    val value: Int,
    val relation: Relation
) : Rule() {

    private fun filterData(
        actions: List<EventEntity>,
        predicate: (Map<String, String?>) -> Boolean
    ): List<EventEntity> {
        // Each event's data string is parsed again on every call, once per event.
        return actions.filter { predicate(EventDataParser.parse(it.data)) }
    }

    private fun filterProperties(
        actions: List<EventEntity>,
        keyValuePairs: Map<String, String>
    ): List<EventEntity> {
        // Every pair must match exactly; a key missing from the data reads as null and so never
        // equals a configured value.
        return filterData(actions) { data ->
            keyValuePairs.entries.all { (key, value) -> data[key] == value }
        }
    }

    private fun getEventsCount(context: RuleContext, event: String, parameters: Map<String, String>): Int {
        // The copy keeps the configured parameters map unchanged, and a "name" key in parameters
        // is overwritten by the event name. For example, name "purchase" with {level: "3"} matches
        // only events whose data holds both.
        val conditions = parameters.toMutableMap()
        conditions["name"] = event
        return when (relation) {
            Relation.GLOBAL -> filterProperties(
                EventQueries.globalEvents(context.storage, EventType.CUSTOM),
                conditions
            ).size
            Relation.VERSION -> filterProperties(
                EventQueries.versionEvents(context.storage, EventType.CUSTOM),
                conditions
            ).size
            Relation.SESSION -> filterProperties(
                EventQueries.sessionEvents(context.storage, EventType.CUSTOM),
                conditions
            ).size
            else -> {
                // A relation outside the three scopes stops processing instead of counting zero.
                AppLogger.log("Unexpected relation type: $relation. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected relation type: $relation")
            }
        }
    }

    override fun isValid(context: RuleContext): Boolean {
        val eventsCount = getEventsCount(context, name, parameters)
        logRule(
            type,
            "event:" + name + ", count: " + eventsCount + ", required: " + value + ",, parameters: " + parameters + ", comparation: " + comparation + ", relation: " + relation,
            context.campaign?.id
        )
        // Example: 2 matching events with value 1 gives 1, so GREATER passes and EQUAL fails.
        val compare = eventsCount - value
        return when (comparation) {
            Comparation.EQUAL -> compare == 0
            Comparation.NOT_EQUAL -> compare != 0
            Comparation.LESS -> compare < 0
            Comparation.LESS_OR_EQUAL -> compare <= 0
            Comparation.GREATER -> compare > 0
            Comparation.GREATER_OR_EQUAL -> compare >= 0
        }
    }
}
