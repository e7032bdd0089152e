package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which actions an action rule counts: all, those of the current config, or of the campaign.
 */
@Keep
enum class ActionContext {
    @SerializedName("global") GLOBAL,
    @SerializedName("group") GROUP,
    @SerializedName("campaign") CAMPAIGN
}
