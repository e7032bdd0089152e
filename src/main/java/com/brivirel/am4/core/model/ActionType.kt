/*
 * Action kinds as the config's "type" text names them. Each serialized name is the constant name
 * in lower case, so ActionTypeNames.toName gives the same text Gson does, e.g. "open_url" for
 * OPEN_URL.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ActionType {
    @SerializedName("action_variant") ACTION_VARIANT,
    @SerializedName("alert") ALERT,
    @SerializedName("interstitial") INTERSTITIAL,
    @SerializedName("rate_review") RATE_REVIEW,
    @SerializedName("open_url") OPEN_URL,
    @SerializedName("group_variant") GROUP_VARIANT,
    @SerializedName("log_event") LOG_EVENT,
    @SerializedName("marker") MARKER,
    @SerializedName("spot") SPOT,
    @SerializedName("targeting_variant") TARGETING_VARIANT,
    @SerializedName("user_property") USER_PROPERTY,
    @SerializedName("sub_screen") SUB_SCREEN,
    @SerializedName("web_view") WEB_VIEW,
    @SerializedName("module_trigger") MODULE_TRIGGER,
    /**
     * EMPTY has no serialized name, so Gson uses "EMPTY", while ActionTypeNames.toName gives
     * "empty".
     */
    EMPTY
}
