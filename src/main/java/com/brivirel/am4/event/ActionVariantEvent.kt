/*
 * Records an ACTION_VARIANT event carrying the chosen variant with its group, campaign and
 * action-group ids, using the same group_id, campaign_id and actions_group_id keys as ActionEvent.
 */
package com.brivirel.am4.event

/**
 * Action
 *
 */
class ActionVariantEvent internal constructor(
    variant: String,
    groupId: String,
    campaign: String,
    actionGroup: String
) : AmEvent(AmEventType.ACTION_VARIANT.name) {

    companion object {
        const val KEY_VARIANT = "variant"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
        const val KEY_ACTION_GROUP = "actions_group_id"
    }

    override val amType: AmEventType = AmEventType.ACTION_VARIANT

    init {
        putNullableString(KEY_VARIANT, variant)
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
        putNullableString(KEY_ACTION_GROUP, actionGroup)
    }
}
