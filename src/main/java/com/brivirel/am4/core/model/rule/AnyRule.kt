package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

/**
 * Skips all conditions and returns true always.
 */
@Keep
class AnyRule(override val type: RuleType) : Rule() {

    /**
     * Ignores the context entirely, so it never excludes anyone.
     */
    override fun isValid(context: RuleContext): Boolean {
        logRule(type, "actual: $type, always valid", context.campaign?.id)
        return true
    }
}
