/*
 * Whether a rule needs something to be openable or not, as the config names it.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OpenComparation {
    @SerializedName("can_open") CAN_OPEN,
    @SerializedName("can_not_open") CAN_NOT_OPEN
}
