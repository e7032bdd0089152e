/*
 * Never passes: isValid logs the rule type and returns false for any context.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class NoRule(override val type: RuleType) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        logRule(type, "actual: $type, always invalid", context.campaign?.id)
        return false
    }
}
