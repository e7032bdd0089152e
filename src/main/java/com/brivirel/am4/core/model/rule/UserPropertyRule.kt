/*
 * Decides whether a campaign may show by reading a stored user property and comparing it with the
 * rule's value. isValid fetches the property by key; when it is absent the rule simply fails.
 * Otherwise value_type picks string, numeric or date comparison, and the comparation operator is
 * applied to the outcome. Unparseable numbers or dates, and ordering operators on strings, throw
 * IllegalArgumentException rather than returning false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.toDate
import com.google.gson.annotations.SerializedName

/**
 * If campaign should be shown only if the user property has certain value(s).
 */
@Keep
internal class UserPropertyRule(
    override val type: RuleType,
    val comparation: Comparation,
    val relation: Relation,
    val key: String,
    val value: String,
    @SerializedName("value_type") val valueType: ValueType
) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        // A missing property returns false before anything is logged.
        val actualValue: String = actualValue(context) ?: return false
        logRule(
            type,
            "actual: $actualValue, required: $value, comparation: $comparation",
            context.campaign?.id
        )
        return when (valueType) {
            ValueType.STRING -> compareStrings(actualValue, value)
            ValueType.INTEGER -> compareIntegers(actualValue, value)
            ValueType.DATETIME -> compareDatetime(actualValue, value)
        }
    }

    @VisibleForTesting
    fun actualValue(context: RuleContext): String? {
        return context.storage.userPropertyValue(key)
    }

    private fun compareStrings(actual: String, target: String): Boolean {
        return when (comparation) {
            // Strings match case-insensitively, so "Gold" equals "gold"; only the two equality
            // operators are allowed, every ordering operator reaches the else branch and throws.
            Comparation.EQUAL -> actual.equals(target, ignoreCase = true)
            Comparation.NOT_EQUAL -> !actual.equals(target, ignoreCase = true)
            else -> {
                AppLogger.log("Unexpected comparation type: ${comparation.name} in rule ${UserPropertyRule::class.java.canonicalName}. Rules processing interrupted.")
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun compareIntegers(actual: String, target: String): Boolean {
        // Despite the INTEGER name both sides are parsed as Double, so "3" equals "3.0" and
        // decimals are accepted; e.g. actual "10" against target "9.5" with GREATER gives
        // compareTo 1, so true.
        val actualDouble: Double = actual.toDoubleOrNull() ?: run {
            AppLogger.log("Invalid actual number: $actual. Rules processing interrupted")
            throw IllegalArgumentException("Invalid actual number: $actual. Rules processing interrupted")
        }
        val targetDouble: Double = target.toDoubleOrNull() ?: run {
            AppLogger.log("Invalid target number: $target. Rules processing interrupted")
            throw IllegalArgumentException("Invalid target number: $target. Rules processing interrupted")
        }

        // Only the sign of compareTo is used; the when has no else, so it covers every Comparation
        // value.
        val difference = actualDouble.compareTo(targetDouble)
        return when (comparation) {
            Comparation.EQUAL -> difference == 0
            Comparation.NOT_EQUAL -> difference != 0
            Comparation.GREATER -> difference > 0
            Comparation.GREATER_OR_EQUAL -> difference >= 0
            Comparation.LESS -> difference < 0
            Comparation.LESS_OR_EQUAL -> difference <= 0
        }
    }

    private fun compareDatetime(actual: String, target: String): Boolean {
        // Both sides go through the same toDate helper; a failure on either side throws instead of
        // failing the rule quietly.
        val actualDatetime = actual.toDate() ?: run {
            AppLogger.log("Invalid actual date: $actual. Rules processing interrupted")
            throw IllegalArgumentException("Invalid actual date: $actual. Rules processing interrupted")
        }
        val targetDatetime = target.toDate() ?: run {
            AppLogger.log("Invalid target date format: $target. Rules processing interrupted")
            throw IllegalArgumentException("Invalid target format: $target. Rules processing interrupted")
        }

        // Date.compareTo orders by instant, so GREATER means the stored date is later than the
        // target.
        val difference = actualDatetime.compareTo(targetDatetime)
        return when (comparation) {
            Comparation.EQUAL -> difference == 0
            Comparation.NOT_EQUAL -> difference != 0
            Comparation.GREATER -> difference > 0
            Comparation.GREATER_OR_EQUAL -> difference >= 0
            Comparation.LESS -> difference < 0
            Comparation.LESS_OR_EQUAL -> difference <= 0
        }
    }
}
