/*
 * Holds everything a rule needs while it is evaluated: the event storage, the current spot and a
 * fallback config. Callers also attach campaign, group, targeting and action objects one at a
 * time. Each attach call returns the same context, so calls can be chained, and those properties
 * can change only through them. copy keeps every attachment but swaps in another storage.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.core.local.EventQueries
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.event.EventSpot
import com.brivirel.am4.AmSession

class RuleContext(
    val storage: EventQueries,
    val spot: EventSpot,
    private val sessionConfig: Config?,
) {

    var action: Action? = null
        private set
    var actionGroup: ActionGroup? = null
        private set
    var actionVariant: ActionVariant? = null
        private set
    var campaign: Campaign? = null
        private set
    var group: GroupVariant? = null
        private set
    var targeting: Targeting? = null
        private set

    /**
     * Read on each access, so a live session's config wins over the one passed to the constructor.
     */
    val config: Config? get() = Am4Sdk.session?.config ?: sessionConfig
    val session: AmSession? get() = Am4Sdk.session

    fun attachAction(action: Action) = apply { this.action = action }
    fun attachActionGroup(actionGroup: ActionGroup) = apply { this.actionGroup = actionGroup }
    fun attachActionVariant(actionVariant: ActionVariant) = apply { this.actionVariant = actionVariant }
    fun attachCampaign(campaign: Campaign) = apply { this.campaign = campaign }
    fun attachGroup(group: GroupVariant) = apply { this.group = group }
    fun attachTarget(targeting: Targeting) = apply { this.targeting = targeting }

    /**
     * The new context gets the config resolved at copy time, so a session config present now
     * becomes its fallback.
     */
    fun copy(
        storage: EventQueries,
    ) = RuleContext(storage, spot, config).also { newContext ->
        group?.let { newContext.attachGroup(it) }
        targeting?.let { newContext.attachTarget(it) }
        campaign?.let { newContext.attachCampaign(it) }
        actionGroup?.let { newContext.attachActionGroup(it) }
        actionVariant?.let { newContext.attachActionVariant(it) }
        action?.let { newContext.attachAction(it) }
    }
}
