/*
 * Chooses one variant of the action group that the source chooser returns and attaches it to the
 * context. A variant recorded earlier as an ACTION_VARIANT event for the same config, campaign and
 * action group is reused if a variant with that name still exists. Otherwise one is drawn by
 * weighted random, using each variant's probability as its weight. That fresh draw is sent as a
 * new ACTION_VARIANT event so later calls can find it.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionVariantEvent
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.util.Am4Log

internal class ActionVariantChooser : BaseChooser<ActionVariant, ActionGroup, RuleContext>() {

    override fun choose(context: RuleContext): ActionVariant? {
        val actionGroup = source?.choose(context)
        if (actionGroup == null) {
            Am4Log.d("No action group selected")
            return null
        }

        Am4Log.d("Action variant selecting")

        val actionVariants = actionGroup.variants
        // Returning here means select is never called with an empty list.
        if (actionVariants.isEmpty()) {
            Am4Log.d("No action variant selected - empty variants list")
            return null
        }

        val actionVariant = select(context, actionVariants)
        if (actionVariant == null) {
            return null
        }

        Am4Log.d("Action variant selected: name = ${actionVariant.name ?: "\"\""}")
        context.attachActionVariant(actionVariant)
        return actionVariant
    }

    // Reuses the variant stored for this group/campaign/action group, otherwise picks one by probability
    private fun select(context: RuleContext, actionVariants: List<ActionVariant>): ActionVariant {
        val actionVariantName = findActionVariant(context)

        val actionVariant = when {
            actionVariantName != null -> {
                // If the stored name matches no current variant, firstOrNull gives null and the
                // elvis branch draws a new one.
                actionVariants.firstOrNull { it.name == actionVariantName }
                    ?.also { Am4Log.d("Previous action variant found: ${it.name ?: "\"\""}") }
            }
            else -> null
        } ?: run {
            Am4Log.d("Action variant randomizing")
            // With a single variant the weighted draw is skipped and that variant is used
            // directly, yet the event is still logged.
            val random = if (actionVariants.size == 1) actionVariants.first() else {
                randomize(actionVariants) { probability }
            }
            // Only freshly drawn variants are logged, so a reused variant produces no new event.
            logEvent(random, context)
            random
        }

        return actionVariant
    }

    private fun findActionVariant(context: RuleContext): String? {
        val storage = context.storage
        // Without a config, campaign or action group, stored events have nothing to be matched
        // against, so returning null forces a fresh draw.
        val config = context.config ?: return null
        val campaign = context.campaign ?: return null
        val actionGroup = context.actionGroup ?: return null
        return storage.events(AmEventType.ACTION_VARIANT)
            .filter {
                val data = it.data.data()
                data["group_id"] == config.id &&
                        data["campaign_id"] == campaign.id &&
                        data["actions_group_id"] == actionGroup.id
            }
            .maxByOrNull { it.date }
            ?.data
            ?.run { data()["variant"] }
    }

    private fun logEvent(actionVariant: ActionVariant, context: RuleContext) {
        val config = context.config
        val campaign = context.campaign
        val actionGroup = context.actionGroup
        // A nameless variant, or a missing config, campaign or action group, is not logged, so
        // such draws cannot be reused on later calls.
        if (actionVariant.name == null || config == null || campaign == null || actionGroup == null) {
            return
        }
        this.sendEvent(
            ActionVariantEvent(
                actionVariant.name,
                config.id,
                campaign.id,
                actionGroup.id
            )
        )
    }
}
