/*
 * Base for rules that match a string read from the rule context against a fixed target, ignoring
 * case. Subclasses supply the target and actualValue. isValid logs both values, then supports only
 * EQUAL and NOT_EQUAL.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

import com.brivirel.am4.util.AppLogger

@Keep
abstract class StringComparationRule : Rule() {

    abstract val comparation: Comparation
    abstract val target: String

    abstract fun actualValue(context: RuleContext): String?

    override fun isValid(context: RuleContext): Boolean {
        val actual = actualValue(context)
        logRule(
            type,
            "actual: $actual, required: $target, comparation: $comparation",
            context.campaign?.id
        )
        return when (comparation) {
            // A null actual never equals the target, so it fails EQUAL and passes NOT_EQUAL; any
            // other comparation throws.
            Comparation.EQUAL -> actual.equals(target, true)
            Comparation.NOT_EQUAL -> !actual.equals(target, true)
            else -> {
                AppLogger.log(
                    "Unexpected comparation type: ${comparation.name} in rule ${this::class.java.canonicalName}. Rules processing interrupted."
                )
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }
}
