/*
 * Compares the current time with a fixed date string parsed by DateFormatUtils; if the string does
 * not parse, the whole rule evaluation stops with an exception.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.DateFormatUtils
import java.util.Date

@Keep
class DateRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val date: String
) : ComparationRule() {

    private fun current(): Date = Date()

    override fun compare(context: RuleContext): Int {
        val target = DateFormatUtils.parseDate(date)

        target?.let {
            val current = current()
            logRule(
                type,
                "actual: " + DateFormatUtils.formatDate(current) + ", required: " + date + ", comparation: " + comparation,
                context.campaign?.id
            )
            // The sign follows current minus target, so GREATER passes once the date has passed.
            // For example, now later than the target gives a positive result.
            return current.time.compareTo(it.time)
        }

        // Reached only when parseDate returned null.
        AppLogger.log("Invalid date format: $date. Rules processing interrupted")
        throw IllegalArgumentException("Invalid date format: $date. Rules processing interrupted")
    }
}
