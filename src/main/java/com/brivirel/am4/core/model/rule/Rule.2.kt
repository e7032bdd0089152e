package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AppLogger

/**
 * Appends the campaign id only when present; otherwise the message ends with an empty suffix.
 */
fun logRule(type: RuleType, message: String, campaignId: String?) {
    val cmpId = campaignId?.let { "campaign: $campaignId" } ?: ""
    AppLogger.log("   Rule: {$type}  [$message. $cmpId]")
}
