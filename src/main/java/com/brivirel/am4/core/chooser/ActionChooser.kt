/*
 * Turns the variant picked by the source chooser into the list of actions to run, and returns an
 * empty list when no variant was picked.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log

internal class ActionChooser : BaseChooser<List<Action>, ActionVariant, RuleContext>() {

    override fun choose(context: RuleContext): List<Action> {
        val actionVariant = source?.choose(context)
        if (actionVariant == null) {
            Am4Log.d("No action variant selected")
            return emptyList()
        }
        Am4Log.d("Actions selecting")

        // An action is kept only when its rule matches the context and it can also be executed,
        // and the variant's own order is preserved.
        val actions = actionVariant.actions.filter { action ->
            action.rule.isCorrect(context) && action.canBeExecuted(context)
        }

        Am4Log.d("Actions processed, size = ${actions.size}")
        return actions
    }
}
