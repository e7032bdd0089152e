/*
 * Counts how often the rule's campaign has already been triggered and reports how that count
 * compares with a required number. compare picks a source of campaign events by relation: global,
 * version or session storage, events from the start of a period or from a parsed date, or global
 * events narrowed to the session config's group or the current spot. Each path counts only events
 * whose data carry this campaign's id. The rule context must hold a campaign, and the group
 * relation also needs a config; without them evaluation throws.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.EventDataParser
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventEntityFilter
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.format
import com.brivirel.am4.util.toDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Compares how many times the current campaign was triggered within the given [relation] with the required [value].
 */
@Keep
internal class TriggerRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    val period: Period? = null,
    val since: String? = null,
) : ComparationRule() {

    override fun compare(context: RuleContext): Int {
        // The period start is computed on every call, even when the relation is not PERIOD, so it
        // also appears in the log line below.
        val actualPeriodDate = convertPeriodDate()
        val actualValue = getComparationTarget(context, actualPeriodDate)
        logRule(
            type,
            "actual: $actualValue, required: $value, comparation: $comparation, relation: $relation, period: $period, periodStartDate: ${actualPeriodDate?.format()}, since: $since",
            context.campaign?.id
        )
        // Positive when the campaign fired more often than value, zero when exactly value times,
        // negative when fewer; e.g. 3 triggers against value 2 gives 1.
        return actualValue - value
    }

    private fun getComparationTarget(context: RuleContext, periodDate: Date?): Int {
        // A null campaign skips the when and lands in the run block, which throws
        // IllegalStateException via error().
        return context.campaign?.let {
            when (relation) {
                Relation.GLOBAL -> campaignTriggers(context, it, relation)
                Relation.VERSION -> campaignTriggers(context, it, relation)
                Relation.SESSION -> campaignTriggers(context, it, relation)
                Relation.GROUP -> groupTriggers(context, it)
                Relation.SPOT -> spotTriggers(context, it)
                // PERIOD and SINCE differ only in the start date handed on: the computed period
                // start here, the parsed since string on the next line.
                Relation.PERIOD -> campaignTriggers(context, it, relation, periodDate)
                Relation.SINCE -> campaignTriggers(context, it, relation, convertSinceDate())
                else -> {
                    AppLogger.log("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
                    throw IllegalArgumentException("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
                }
            }
        } ?: run {
            AppLogger.log("No campaign defined - current campaign should be attached to rule context: $relation for rule ${TriggerRule::class.java.canonicalName}")
            error("No campaign defined: $relation for rule ${TriggerRule::class.java.canonicalName}")
        }
    }

    private fun groupTriggers(context: RuleContext, campaign: Campaign): Int {
        val config = context.config
        return if (config != null) {
            // Group counting always reads global storage, parsing each event's data and requiring
            // both the campaign id and the config id as group_id to match.
            context.storage.globalEvents(EventType.CAMPAIGN).filter {
                val data = EventDataParser.parse(it.data)
                data["campaign_id"] == campaign.id && data["group_id"] == config.id
            }.count()
        } else {
            AppLogger.log("No group defined - no session config initialized: $relation for rule ${TriggerRule::class.java.canonicalName}")
            error("No group defined: $relation for rule ${TriggerRule::class.java.canonicalName}")
        }
    }

    private fun spotTriggers(context: RuleContext, campaign: Campaign): Int {
        val spotName = context.spot.name
        // Same scan as groupTriggers but matches the spot field against the context's spot name,
        // so no session config is needed.
        return context.storage.globalEvents(EventType.CAMPAIGN).filter {
            val data = EventDataParser.parse(it.data)
            data["campaign_id"] == campaign.id && data["spot"] == spotName
        }.count()
    }


    private fun convertSinceDate(): Date? {
        // No since string means a null start date is passed on to eventsSince.
        val date = since ?: return null
        return date.toDate()
    }

    private fun convertPeriodDate(): Date? {
        if (period == null) return null

        // Starts from the current moment and clears the time of day, so every period begins at
        // local midnight.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        when (period) {
            // Moves to the locale's first weekday in the current week; e.g. on a Thursday with
            // Monday as first day this yields Monday 00:00 of that week. Periods other than these
            // three keep midnight today.
            Period.WEEK -> calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
            Period.MONTH -> calendar[Calendar.DAY_OF_MONTH] = 1
            Period.YEAR -> calendar[Calendar.DAY_OF_YEAR] = 1
            else -> Unit
        }
        return calendar.time
    }

    private fun campaignTriggers(
        context: RuleContext,
        campaign: Campaign,
        relation: Relation,
        sinceDate: Date? = null,
    ): Int = when (relation) {
        Relation.GLOBAL -> context.storage.globalEvents(EventType.CAMPAIGN)
        Relation.VERSION -> context.storage.versionEvents(EventType.CAMPAIGN)
        Relation.SESSION -> context.storage.sessionEvents(EventType.CAMPAIGN)
        // Both date-based relations read events from sinceDate onward; the caller decides which
        // date that is.
        Relation.PERIOD,
        Relation.SINCE -> context.storage.eventsSince(EventType.CAMPAIGN, sinceDate)
        else -> {
            AppLogger.log("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
            throw IllegalArgumentException("Unexpected relation value: $relation for rule ${TriggerRule::class.java.canonicalName}")
        }
    }.filterCount("campaign_id", campaign.id)

    /**
     * The trigger count is the size of what EventEntityFilter.filterByData keeps for the given
     * data key and value.
     */
    private fun List<EventEntity>.filterCount(key: String, value: String): Int =
        EventEntityFilter.filterByData(this, key, value).size
}
