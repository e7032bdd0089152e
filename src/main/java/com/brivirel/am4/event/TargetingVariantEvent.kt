/*
 * Records a TARGETING_VARIANT event carrying the variant with its group and campaign ids, under
 * the variant, group_id and campaign_id keys shared with the other variant events.
 */
package com.brivirel.am4.event

/**
 * Targeting
 *
 */
class TargetingVariantEvent internal constructor(
    variant: String,
    groupId: String,
    campaign: String
) : AmEvent(AmEventType.TARGETING_VARIANT.name) {

    companion object {
        const val KEY_VARIANT = "variant"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
    }

    override val amType: AmEventType = AmEventType.TARGETING_VARIANT

    init {
        putNullableString(KEY_VARIANT, variant)
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
    }

}
