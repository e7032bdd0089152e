/*
 * Compares an actual version string with target by turning both into integers and returning actual
 * minus target.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.VersionUtil

@Keep
abstract class VersionStringComparationRule : ComparationRule() {
    abstract val target: String
    abstract fun actualValue(context: RuleContext): String?
    override fun compare(context: RuleContext): Int {
        // A missing actual version becomes an empty string, so the safe conversion decides its
        // number rather than failing here.
        val actualValue = actualValue(context) ?: ""
        val support = VersionUtil

        val actualNumericalVersion = support.getNumericalVersionSafely(actualValue)
        val targetNumericalVersion = support.getNumericalVersionSafely(target)
        logRule(
            type,
            "actual: $actualValue, required: $target, comparation: $comparation",
            context.campaign?.id
        )
        return actualNumericalVersion - targetNumericalVersion
    }
}
