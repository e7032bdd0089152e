/*
 * Counts how many recorded marker events carry each configured marker name, over the whole
 * history, the current session or the current app version as chosen by relation. It then hands the
 * sum minus the required value to the ComparationRule logic. Each event's data is parsed, and the
 * event is matched by its name entry.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.EventDataParser
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AppLogger

@Keep
class MarkerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val markers: List<String>,
    val value: Int,
    val relation: Relation,
) : ComparationRule() {
    /**
     * Example: markers [a, b], with a recorded twice and b once in scope, and value 2, gives 2 + 1
     * - 2 = 1.
     */
    override fun compare(context: RuleContext): Int {
        // total number of recorded marker events across all listed markers
        val markerCounts = markers.map { marker ->
            when (relation) {
                Relation.GLOBAL -> {
                    context.storage.getEventsList(EventType.MARKER)
                        .processEvents(marker)
                }
                Relation.SESSION -> {
                    context.storage.getEventsInCurrentSessionList(EventType.MARKER)
                        .processEvents(marker)
                }
                Relation.VERSION -> {
                    context.storage.getEventsInCurrentAppVersionList(EventType.MARKER)
                        .processEvents(marker)
                }
                else -> {
                    AppLogger.log("Unexpected comparation type: $comparation for ${javaClass.canonicalName}")
                    throw IllegalArgumentException("Unexpected comparation type: $comparation")
                }
            }
        }.sum()

        logRule(
            type, "markers:$markers, " +
                    "actual: $markerCounts, " +
                    "required: $value, " +
                    "comparation: $comparation, " +
                    "relation: $relation",
            context.campaign?.id
        )
        return markerCounts - value
    }

    /**
     * An event counts only when the name key parsed from its data equals the marker exactly.
     */
    private fun List<EventEntity>.processEvents(marker: String): Int {
        return filter {
            EventDataParser.parse(it.data)["name"] == marker
        }.size
    }
}
