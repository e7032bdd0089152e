package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext

/**
 * One step of an action variant; ActionDeserializer builds the subclass its "type" names.
 */
@Keep
abstract class Action {
    abstract val id: String
    abstract val type: ActionType
    abstract val rule: Rule

    /**
     * Checked after the rule; an action that needs something the SDK lacks overrides it.
     */
    open fun canBeExecuted(context: RuleContext): Boolean = true
}
