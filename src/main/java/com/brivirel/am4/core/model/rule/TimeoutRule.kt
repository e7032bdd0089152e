/*
 * Measures how many seconds have passed since a reference moment and compares that count with a
 * required number. The relation chooses the moment: a stored version date, the session start, or
 * the latest stored event for the group, the campaign, an action or a spot. isValid resolves the
 * moment, turns the gap to now into whole seconds and applies the comparation. When no moment is
 * found, it logs and returns false. The private list extensions pick the latest date from event
 * lists, optionally filtered by one data key and value.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.am4.core.local.stringToMap
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventEntityFilter
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AppLogger
import com.google.gson.annotations.SerializedName

import java.util.Date
import java.util.concurrent.TimeUnit

@Keep
class TimeoutRule(
    override val type: RuleType,
    val comparation: Comparation,
    val relation: Relation,
    val action: String,
    val value: Long,
    @SerializedName("spot_name") val spotName: String?
) : Rule() {

    /**
     * Only the seven listed relations are handled and the rest throw. The four trigger and spot
     * relations give null when no matching event is stored.
     */
    private fun getComparationTarget(context: RuleContext): Date? =
        when (relation) {
            Relation.GLOBAL -> context.storage.version()!!.date
            Relation.VERSION -> context.storage.versionDate()
            Relation.SESSION -> context.storage.session()!!.startDate
            Relation.GROUP_TRIGGER -> lastGroupTrigger(context)
            Relation.CAMPAIGN_TRIGGER -> lastCampaignTrigger(context)
            Relation.ACTION_TRIGGER -> lastActionTrigger(context)
            Relation.SPOT -> lastSpotTrigger(context)
            else -> {
                AppLogger.log("Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}")
                throw java.lang.IllegalArgumentException("Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            }
        }

    /**
     * Latest ACTION event whose action_type data equals this rule's action.
     */
    private fun lastActionTrigger(context: RuleContext) =
        context.storage.eventsOf(EventType.ACTION).lastDate("action_type", action)

    /**
     * Needs both the current campaign and the session config in the context and throws without
     * either. It matches CAMPAIGN events whose data holds this campaign id and the config id as
     * group_id.
     */
    private fun lastCampaignTrigger(context: RuleContext): Date? {
        val campaign = context.campaign ?: run {
            AppLogger.log("No campaign defined - current campaign should be attached to rule context: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No campaign defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
        val cfg = context.config ?: run {
            AppLogger.log("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
        return context.storage.eventsOf(EventType.CAMPAIGN)
            .filter { event ->
                event.data.stringToMap().run { this["campaign_id"] == campaign.id && this["group_id"] == cfg.id }
            }
            .lastDate()
    }

    private fun List<EventEntity>.lastDate(key: String, value: String): Date? =
        EventEntityFilter.filter(this, key, value).lastDate()

    /**
     * Latest date in the list, or null for an empty list.
     */
    private fun List<EventEntity>.lastDate(): Date? = maxByOrNull { it.date }?.date

    /**
     * Like the campaign trigger but matches only group_id, so a CAMPAIGN event from any campaign
     * in the current group counts.
     */
    private fun lastGroupTrigger(context: RuleContext): Date? {
        val cfg = context.config ?: run {
            AppLogger.log("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
        return context.storage.eventsOf(EventType.CAMPAIGN).lastDate("group_id", cfg.id)
    }

    /**
     * Looks up SPOT and CUSTOM events named spotName, or the current spot's name when spotName is
     * null, and returns the later of the two dates, or whichever one exists.
     */
    private fun lastSpotTrigger(context: RuleContext): Date? {
        val spotDate = context.storage.eventsOf(EventType.SPOT).lastDate("name", spotName ?: context.spot.name())
        val customDate = context.storage.eventsOf(EventType.CUSTOM).lastDate("name", spotName ?: context.spot.name())
        if (spotDate == null && customDate == null) return null
        if (customDate == null) return spotDate
        if (spotDate == null) return customDate
        // When both dates exist, coerceAtLeast yields the later one.
        return spotDate.coerceAtLeast(customDate)
    }

    override fun isValid(context: RuleContext): Boolean {
        val now = Date()
        getComparationTarget(context)?.let { target ->
            val actual = TimeUnit.MILLISECONDS.toSeconds(now.time - target.time)
            logRule(
                type,
                "actual: $actual, required: $value, comparation: $comparation, relation: $relation",
                context.campaign?.id
            )
            // actual is truncated to whole seconds, so a gap of 90.9 s gives 90. With value 60 and
            // GREATER, diff is positive and the rule passes.
            val diff = actual.compareTo(value)
            return when (comparation) {
                Comparation.EQUAL -> diff == 0
                Comparation.NOT_EQUAL -> diff != 0
                Comparation.GREATER -> diff > 0
                Comparation.GREATER_OR_EQUAL -> diff >= 0
                Comparation.LESS -> diff < 0
                Comparation.LESS_OR_EQUAL -> diff <= 0
            }
        } ?: run {
            logRule(
                type,
                "actual: null, required: $value, comparation: $comparation, relation: $relation",
                context.campaign?.id
            )
            return false
        }
    }
}
