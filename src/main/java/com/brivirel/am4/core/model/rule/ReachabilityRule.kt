/*
 * Passes when current network availability equals is_reachable: true requires a connection, and
 * false requires none.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.ConnectionManager
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is_reachable is mapped onto isReachable through SerializedName.
 */
@Keep
class ReachabilityRule(
    override val type: RuleType,

    @SerializedName("is_reachable")
    val isReachable: Boolean
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val currentReachability = ConnectionManager.isNetworkAvailable()

        logRule(type, "actual: $currentReachability, required: $isReachable", context.campaign?.id)
        return ConnectionManager.isNetworkAvailable() == isReachable
    }
}
