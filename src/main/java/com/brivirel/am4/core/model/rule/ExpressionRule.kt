/*
 * Combines child rules with AND, OR or NOT, evaluating each child through isCorrect and logging
 * before and after the group.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
class ExpressionRule(
    override val type: RuleType,
    /**
     * Rules group condition
     */
    val condition: Condition,
    /**
     * Rules list to process
     */
    val rules: List<Rule>
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        logRule(
            type,
            "Expression started: actual: " + type + ", condition: " + condition,
            context.campaign?.id
        )
        val isCorrect = when (condition) {
            // all, any and none stop at the first child that decides the result, so later children
            // may not be evaluated or logged. With an empty list, AND and NOT give true and OR
            // gives false.
            Condition.AND -> rules.all { it.isCorrect(context) }
            Condition.OR -> rules.any { it.isCorrect(context) }
            Condition.NOT -> rules.none { it.isCorrect(context) }
        }
        logRule(
            type,
            "Expression finished. Actual: " + type + ", condition: " + condition + ", result:" + isCorrect,
            context.campaign?.id
        )
        return isCorrect
    }
}
