/*
 * Logical joins as the config names them: and, or, not.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class Condition {
    @SerializedName("and") AND,
    @SerializedName("or") OR,
    @SerializedName("not") NOT
}
