/*
 * An alert button: candidate title texts, a style and actions, each of which may be absent.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Button(
    val title: List<Value>?,
    val style: ButtonStyle?,
    val actions: List<Action>?,
) {
    /**
     * The config's style text "default", "cancel" or "destructive" maps to these constants.
     */
    @Keep
    enum class ButtonStyle {
        @SerializedName("default") DEFAULT,
        @SerializedName("cancel") CANCEL,
        @SerializedName("destructive") DESTRUCTIVE
    }
}
