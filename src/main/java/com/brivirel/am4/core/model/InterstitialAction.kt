/*
 * Config action that names an interstitial type, read from the "interstitial_type" key, and can
 * run only when the SDK is ready to show interstitials.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.Am4Sdk
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext
import com.google.gson.annotations.SerializedName

@Keep
internal class InterstitialAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("interstitial_type") val interstitialType: InterstitialType,
) : Action() {
    /**
     * Ignores the rule context and returns true only when Am4Sdk is initialised and has an
     * interstitial controller.
     */
    override fun canBeExecuted(context: RuleContext): Boolean {
        return Am4Sdk.let { sdk ->
            sdk.isInitialised() && sdk.interstitialController != null
        }
    }
}
