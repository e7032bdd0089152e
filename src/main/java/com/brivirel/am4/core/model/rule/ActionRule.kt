/*
 * Counts ACTION events of one action type within a relation scope (global, session or version) and
 * an optional group or campaign context. It returns that count minus the required value, so
 * ComparationRule's isValid applies the comparation. getComparationTarget picks the event set and
 * the action name, filterContext narrows the events by context and counts them, and compare logs
 * and subtracts.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.EventQueries
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventEntityFilter
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.event.EventType
import com.brivirel.am4.util.ActionTypeNames
import com.brivirel.am4.util.AppLogger
import com.google.gson.Gson

@Keep
class ActionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val value: Int,
    val relation: Relation,
    /**
     * Specifies type of context to filter actions
     */
    val context: ActionContext,
    /**
     * Action type which has to be tracked in order to make a decision
     */
    val action: ActionType,
) : ComparationRule() {

    private fun getComparationTarget(state: RuleContext): Int {
        val storage = state.storage
        val actions = when (relation) {
            Relation.GLOBAL -> EventQueries.globalEvents(storage, EventType.ACTION)
            Relation.SESSION -> EventQueries.sessionEvents(storage, EventType.ACTION)
            Relation.VERSION -> EventQueries.versionEvents(storage, EventType.ACTION)
            else -> {
                AppLogger.log("Unexpected relation value: $relation for rule ${ActionRule::class.java.canonicalName}")
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${ActionRule::class.java.canonicalName}")
            }
        }

        // Gson serialized name of the action, falling back to a local mapping
        val target = try {
            // toJsonTree gives a JSON primitive only when Gson writes the enum as a string, and
            // asString throws otherwise; any exception here falls back to ActionTypeNames.
            Gson().toJsonTree(action, ActionType::class.java).asString
        } catch (ex: Exception) {
            ActionTypeNames.toName(action)
        }
        return filterContext(EventEntityFilter.filter(actions, "action_type", target), state)
    }

    override fun compare(context: RuleContext): Int {
        val target = getComparationTarget(context)
        logRule(
            type,
            "actual: $target, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id
        )
        // Example: 3 matching actions with value 5 gives -2, which passes LESS and fails
        // GREATER_OR_EQUAL.
        return target - value
    }

    private fun filterContext(actions: List<EventEntity>, context: RuleContext): Int {
        return when (this.context) {
            ActionContext.GROUP -> {
                // GROUP needs a session config, and its id is matched against each event's
                // group_id. The return exits filterContext directly, so the throw below runs only
                // when config is null.
                context.config?.let { sessionConfig ->
                    return EventEntityFilter.filter(
                        actions,
                        "group_id",
                        sessionConfig.id
                    ).size
                }
                AppLogger.log("No group defined - no session config initialized: $relation for rule ${actions.javaClass.canonicalName}")
                throw IllegalStateException("No group defined: $relation for rule ${actions.javaClass.canonicalName}")
            }
            ActionContext.CAMPAIGN -> {
                // CAMPAIGN follows the same pattern: if no campaign is attached to the rule
                // context, the rule throws instead of counting.
                context.campaign?.let { campaign ->
                    return EventEntityFilter.filter(actions, "campaign_id", campaign.id).size
                }
                AppLogger.log("No campaign defined - current campaign should be attached to rule context: $relation for rule ${actions.javaClass.canonicalName}")
                throw IllegalStateException("No campaign defined: $relation for rule ${actions.javaClass.canonicalName}")
            }
            ActionContext.GLOBAL -> actions.size
        }
    }
}
