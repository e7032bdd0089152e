/*
 * Records an ACTION event whose data holds the action's id and lowercased type, plus the group,
 * campaign, action-group and spot strings passed in, each under its snake_case key.
 */
package com.brivirel.am4.event

import com.brivirel.am4.core.model.Action
import java.util.Locale

/**
 * Action
 *
 */
class ActionEvent internal constructor(
    action: Action,
    groupId: String,
    campaign: String,
    actionGroup: String,
    spot: String
) : AmEvent(AmEventType.ACTION.name) {

    companion object {
        const val KEY_ACTION = "action_id"
        const val KEY_ACTION_TYPE = "action_type"
        const val KEY_GROUP = "group_id"
        const val KEY_CAMPAIGN = "campaign_id"
        const val KEY_ACTION_GROUP = "actions_group_id"
        const val KEY_SPOT = "spot"
    }

    override val amType: AmEventType = AmEventType.ACTION

    init {
        putNullableString(KEY_ACTION, action.id)
        // Locale.US keeps the lowercasing independent of the device locale, so a type named OPEN
        // is stored as "open".
        putNullableString(KEY_ACTION_TYPE, action.type.name.lowercase(Locale.US))
        putNullableString(KEY_GROUP, groupId)
        putNullableString(KEY_CAMPAIGN, campaign)
        putNullableString(KEY_ACTION_GROUP, actionGroup)
        putNullableString(KEY_SPOT, spot)
    }

}
