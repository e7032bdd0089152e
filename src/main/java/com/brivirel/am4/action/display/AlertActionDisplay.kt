/*
 * Shows an alert or action sheet dialog whose texts and button actions are chosen by rules.
 * preprocess evaluates rules against the RuleContext and stores the results in the mutable fields.
 * show then only picks the dialog fragment by preferredStyle, shows it under a fixed tag and logs
 * the impression.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.alert.ActionSheetDialog
import com.brivirel.am4.action.alert.AlertActionDialog
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.Button
import com.brivirel.am4.core.model.rule.RuleContext

/**
 * Holds statically resolved data for presented dialog.
 */
internal class AlertActionDisplay(
    override val action: AlertAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<AlertAction> {

    companion object {
        private const val ALERT_TAG = "alertAction"
    }

    var title: String? = null
    var message: String? = null

    var leftButtonTitle: String? = null
    var leftButtonStyle: Button.ButtonStyle? = null
    var leftButtonActions: List<Action> = emptyList()

    var rightButtonTitle: String? = null
    var rightButtonStyle: Button.ButtonStyle? = null
    var rightButtonActions: List<Action> = emptyList()

    override fun show(host: InAppActionActivity) {
        val fragmentManager = host.supportFragmentManager
        val fragment = when (action.preferredStyle) {
            AlertAction.AlertStyle.ALERT -> AlertActionDialog()
            AlertAction.AlertStyle.ACTION_SHEET -> ActionSheetDialog()
        }
        fragment.show(fragmentManager, ALERT_TAG)
        impression(processor.context)
    }

    /**
     * For title and message the first entry whose rule matches wins, so entry order sets priority,
     * and with no match the field becomes null. Button 0 fills the left fields and button 1 the
     * right. A missing button leaves null titles and styles and empty action lists. Button actions
     * keep every matching entry, not only the first.
     */
    override suspend fun preprocess(context: RuleContext) {
        title = action.title
            .firstOrNull { it.rule.isCorrect(context) }
            ?.value
        message = action.message
            .firstOrNull { it.rule.isCorrect(context) }
            ?.value

        action.buttons.getOrNull(0).apply {
            leftButtonTitle = this?.title
                ?.firstOrNull { it.rule.isCorrect(context) }
                ?.value
            leftButtonStyle = this?.style
            leftButtonActions = this?.actions
                ?.filter { it.rule.isCorrect(context) }
                .orEmpty()
        }

        action.buttons.getOrNull(1).apply {
            rightButtonTitle = this?.title
                ?.firstOrNull { it.rule.isCorrect(context) }
                ?.value
            rightButtonStyle = this?.style
            rightButtonActions = this?.actions
                ?.filter { it.rule.isCorrect(context) }.orEmpty()
        }
    }
}
