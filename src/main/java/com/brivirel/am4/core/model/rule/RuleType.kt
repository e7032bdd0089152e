/*
 * Enumerates the kinds of targeting rule, binding each constant through Gson to the snake_case
 * name used in serialized rule data.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class RuleType {
    /**
     * Changing a JSON name stops rule data carrying the old name from mapping to that constant.
     */
    @SerializedName("any") ANY,
    @SerializedName("no") NO,
    @SerializedName("country") COUNTRY,
    @SerializedName("date") DATE,
    @SerializedName("expression") EXPRESSION,
    @SerializedName("language") LANGUAGE,
    @SerializedName("marker") MARKER,
    @SerializedName("network") NETWORK,
    @SerializedName("open_url") OPEN_URL,
    @SerializedName("spot") SPOT,
    @SerializedName("subscription_cancel_reason") SUBSCRIPTION_CANCEL_REASON,
    @SerializedName("app_version") APP_VERSION,
    @SerializedName("os_version") OS_VERSION,
    @SerializedName("sdk_version") SDK_VERSION,
    @SerializedName("user_property") USER_PROPERTY,
    @SerializedName("user_status") USER_STATUS,
    @SerializedName("session") SESSION,
    @SerializedName("trigger") TRIGGER,
    @SerializedName("action") ACTION,
    @SerializedName("timeout") TIMEOUT,
    @SerializedName("event_params") EVENT_PARAMS,
    @SerializedName("reachability") REACHABILITY,
    @SerializedName("inapp_purpose") INAPP_PURPOSE
}
