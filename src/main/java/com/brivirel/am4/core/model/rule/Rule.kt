/*
 * Base for every targeting rule. Callers go through isCorrect, which runs the subclass's isValid
 * and turns any thrown Exception into a logged false, while logRule gives all rules one log line
 * format.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AppLogger

@Keep
abstract class Rule {

    abstract val type: RuleType

    fun isCorrect(context: RuleContext): Boolean {
        return try {
            isValid(context)
        } catch (e: Exception) {
            AppLogger.log("   Rule: {$type}  [Error occurred - result is false. ${context.campaign?.let { "campaign: ${it.id}" } ?: ""}]")
            false
        }
    }

    protected abstract fun isValid(context: RuleContext): Boolean
}

/**
 * Without a campaign id, the text after the final period is empty.
 */
fun logRule(type: RuleType, message: String, campaignId: String?) {
    val cmpId = campaignId?.let { "campaign: $campaignId" } ?: ""
    AppLogger.log("   Rule: {$type}  [$message. $cmpId]")
}
