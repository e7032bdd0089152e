package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class Campaign(
    val id: String,
    val targeting: List<Targeting>,
    val importance: List<Importance>,
    @com.google.gson.annotations.SerializedName("action_groups") val actionGroups: List<ActionGroup>,
) {
    /**
     * The first importance whose rule holds ranks the campaign among other targeted ones.
     */
    @Keep
    class Importance(
        val value: Int,
        val rule: Rule,
    )
}
