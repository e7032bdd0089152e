/*
 * Picks one campaign for a request by taking the group variant from the upstream chooser and
 * resolving a targeting for each of its campaigns. A campaign's targeting is the one named in the
 * latest stored targeting-variant event for this group and campaign, or else a random pick
 * weighted by probability. Campaigns whose targeting rule fails are dropped. The highest matching
 * importance then decides among the rest, and the winner is reported as an event and attached to
 * the context.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.data
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.AmEventType
import com.brivirel.am4.event.CampaignEvent
import com.brivirel.am4.event.TargetingVariantEvent
import com.brivirel.am4.util.Am4Log

internal class CampaignChooser :
    BaseChooser<Campaign, GroupVariant, RuleContext>() {

    override fun choose(context: RuleContext): Campaign? {
        // With no upstream chooser attached, the call yields null and no campaign is chosen.
        val variant = source?.choose(context)
        if (variant == null) {
            Am4Log.d("No group variant selected")
            return null
        }

        Am4Log.d("Targeting selecting")
        // Drops campaigns with no targeting or whose resolved targeting rule fails.
        val targets = variant.campaigns.mapNotNull { campaign ->
            filterTargeting(campaign, context)?.let { targeting ->
                CampaignTarget(campaign, targeting)
            }
        }
        if (targets.isEmpty()) {
            Am4Log.d("No valid target found")
            return null
        }
        Am4Log.d("Targeting processed, size = ${targets.size}")

        Am4Log.d("Campaign selecting")
        // Returns null only when several targets remain and none has an importance whose rule
        // passes.
        val target = campaign(targets, context)
        if (target == null) {
            return null
        }
        Am4Log.d("Campaign selected: id = ${target.campaign.id}, targeting name = ${target.targeting.name ?: "\"\""}")
        sendEvent(
            CampaignEvent(
                spot = context.spot.name,
                groupId = context.config!!.id,
                campaign = target.campaign.id
            )
        )
        // The winner must be attached again here, because filterTargeting attached each candidate
        // in turn and the context still holds the last one checked.
        context.attachTarget(target.targeting)
            .attachCampaign(target.campaign)

        return target.campaign
    }

    private fun filterTargeting(campaign: Campaign, context: RuleContext): Targeting? {
        // A campaign without targeting entries can never be selected.
        if (campaign.targeting.isEmpty()) {
            return null
        }

        // The context carries this candidate while its targeting rule is checked below.
        context.attachCampaign(campaign)
        var targeting: Targeting? = null
        val targetingVariant = findTargetingVariant(campaign, context)
        if (targetingVariant != null) {
            // A stored name that no longer matches any targeting falls through to a fresh random
            // pick.
            targeting = campaign.targeting.firstOrNull { it.name == targetingVariant }
            if (targeting != null) {
                Am4Log.d("Previous targeting found: ${targeting.name ?: "\"\""}")
            }
        }

        if (targeting == null) {
            Am4Log.d("Targeting randomizing")
            targeting = if (campaign.targeting.size == 1) {
                campaign.targeting.first()
            } else {
                randomize(campaign.targeting) { probability }
            }
            // Only a freshly randomized, named targeting is recorded. That record lets
            // findTargetingVariant reuse the pick next time, while a reused targeting emits
            // nothing.
            targeting.name?.let { targetingName ->
                context.config?.let {
                    sendEvent(
                        TargetingVariantEvent(
                            variant = targetingName,
                            groupId = it.id,
                            campaign = campaign.id
                        )
                    )
                }
            }
        }

        // A reused targeting whose rule fails excludes the campaign; it is not re-randomized.
        return if (targeting.rule.isCorrect(context)) {
            Am4Log.d("Targeting selected: ${targeting.name ?: "\"\""}")
            targeting
        } else {
            null
        }
    }

    private fun campaign(
        targets: List<CampaignTarget>,
        context: RuleContext
    ): CampaignTarget? {
        // A lone target wins without any importance check.
        if (targets.size == 1) {
            return targets.first()
        }

        // Each campaign's importance is its first entry whose rule passes. With importances 3 and
        // 5 the second wins, and on a tie maxByOrNull keeps the earlier target.
        val mostImportant = targets.asSequence()
            .mapNotNull { target ->
                val importance = target.campaign.importance.firstOrNull { it.rule.isCorrect(context) }
                if (importance != null) {
                    importance.value.toDouble() to target
                } else {
                    Am4Log.d("No correct importance found for ${target.campaign.id}")
                    null
                }
            }
            .maxByOrNull { it.first }
        return mostImportant?.second
    }

    private fun findTargetingVariant(
        campaign: Campaign,
        context: RuleContext
    ): String? {
        // Without a config there is no group to match, so no stored variant is reused.
        val groupId = context.config?.id ?: return null
        val campaignId = campaign.id
        // Only events for this group and campaign count, and the one with the latest date wins.
        val lastTargetingVariantEvent = context.storage
            .events(AmEventType.TARGETING_VARIANT)
            .filter { it.data.data()["group_id"] == groupId && it.data.data()["campaign_id"] == campaignId }
            .maxByOrNull { it.date }
        return lastTargetingVariantEvent?.data?.data()?.get("variant")
    }

    internal class CampaignTarget(
        val campaign: Campaign,
        val targeting: Targeting
    )
}
