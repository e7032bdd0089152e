/*
 * Relation kinds as the config text names them. Each serialized name is the constant name in lower
 * case, e.g. CAMPAIGN_TRIGGER is "campaign_trigger".
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Relation {
    @SerializedName("global") GLOBAL,
    @SerializedName("version") VERSION,
    @SerializedName("session") SESSION,
    @SerializedName("spot") SPOT,
    @SerializedName("group") GROUP,
    @SerializedName("period") PERIOD,
    @SerializedName("since") SINCE,
    @SerializedName("action_trigger") ACTION_TRIGGER,
    @SerializedName("campaign_trigger") CAMPAIGN_TRIGGER,
    @SerializedName("group_trigger") GROUP_TRIGGER
}
