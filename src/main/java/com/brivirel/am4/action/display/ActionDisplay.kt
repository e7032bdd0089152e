/*
 * Defines the contract that every action presenter follows. An optional suspend preprocess step
 * resolves rule-dependent data first. Then show renders the action, either inside an
 * InAppActionActivity host or, through the no-argument overload, without one. impression reports
 * the display to SessionManager and BigFootAnalytics.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.bigfoot.BigFootAnalytics
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionEvent
import com.brivirel.am4.util.Am4Log
import java.util.Locale

/**
 * Responsible for display provided action
 */
internal interface ActionDisplay<T : Action> {

    val action: T

    /**
     * The event is sent only when the session config id, campaign id and action group id are all
     * present; otherwise only a debug line is written and nothing is reported. The analytics call
     * uses the lowercased action type name with the context info as parameters.
     */
    fun impression(context: RuleContext, parameters: Map<String, String> = emptyMap()) {
        val configId = context.session?.config?.id
        val campaignId = context.campaign?.id
        val actionGroupId = context.actionGroup?.id
        if (configId != null && campaignId != null && actionGroupId != null) {
            val event = ActionEvent(action, configId, campaignId, actionGroupId, context.spot.name)
            parameters.forEach { event.attach(it.key, it.value) }
            SessionManager.event(event)

            val typeName = action.type.name.lowercase(Locale.ENGLISH)
            BigFootAnalytics.action(typeName, context.createInfo().toParams())
        } else {
            Am4Log.d("Unable to log impression - invalid context")
        }
    }

    suspend fun preprocess(context: RuleContext) = Unit

    fun show() = Unit

    fun show(host: InAppActionActivity)

}
