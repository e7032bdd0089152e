/*
 * Picks an action group from the campaign that the source chooser returns, using the first group
 * whose rule matches the context. It returns null when there is no campaign or no matching group.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log

internal class ActionGroupChooser : Chooser<ActionGroup, Campaign, RuleContext>() {

    override fun choose(context: RuleContext): ActionGroup? {
        val campaign = source?.choose(context)
        if (campaign == null) {
            Am4Log.d("No campaign selected")
            return null
        }

        Am4Log.d("Action group selecting")

        // Every group's rule is evaluated before the first match is taken, so list order decides
        // priority.
        val actionGroup = campaign.actionGroups.filter { it.rule.isCorrect(context) }
            .also { Am4Log.d("Filtered action groups: selected ${it.size}") }
            .firstOrNull()

        if (actionGroup == null) {
            return null
        }

        Am4Log.d("Action group selected: id = ${actionGroup.id}")
        // Attaching the group lets later stages see which group was chosen, such as the variant
        // lookup that reads context.actionGroup.
        context.attachActionGroup(actionGroup)
        return actionGroup
    }
}
