/*
 * Records a CAMPAIGN event holding the spot name, group id and campaign id passed to its
 * constructor, under the spot, group_id and campaign_id keys.
 */
package com.brivirel.am4.event

/**
 * Campaign
 */
class CampaignEvent internal constructor(
    spot: String,
    groupId: String,
    campaign: String
) : AmEvent(AmEventType.CAMPAIGN.name) {

    companion object {
        const val KEY_SPOT = "spot"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
    }

    override val amType: AmEventType = AmEventType.CAMPAIGN

    init {
        putNullableString(KEY_SPOT, spot)
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
    }

}
