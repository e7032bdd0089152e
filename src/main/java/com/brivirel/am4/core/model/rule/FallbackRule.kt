package com.brivirel.am4.core.model.rule

/**
 * Stands for a rule or action of a kind this SDK does not know: it never passes.
 */
fun fallbackRule(): Rule = NoRule(RuleType.NO)
