/*
 * An alert action: candidate texts for its title and message, its buttons, and whether it shows as
 * an alert or as an action sheet.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
internal class AlertAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val title: List<Value>,
    val message: List<Value>,
    val buttons: List<Button>,
    @SerializedName("preferred_style") val preferredStyle: AlertStyle,
) : Action() {
    /**
     * The config's preferred_style text maps to a constant through these serialized names.
     */
    @Keep
    enum class AlertStyle {
        @SerializedName("alert") ALERT,
        @SerializedName("action_sheet") ACTION_SHEET
    }
}
