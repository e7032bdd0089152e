/*
 * Value kinds as the config names them: string, integer and datetime.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ValueType {
    @SerializedName("string") STRING,
    @SerializedName("integer") INTEGER,
    @SerializedName("datetime") DATETIME
}
