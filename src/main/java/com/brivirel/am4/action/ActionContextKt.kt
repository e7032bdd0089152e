/*
 * Snapshots a rule context into an ActionContext, using an empty string for each absent session,
 * campaign, group, actions group or action.
 */
package com.brivirel.am4.action

import com.brivirel.am4.core.model.rule.RuleContext

fun RuleContext.createInfo(): ActionContext {
    return ActionContext(
        spot.name,
        spot.params,
        storage.session()?.id ?: "",
        campaign?.id ?: "",
        group?.name ?: "",
        actionGroup?.id ?: "",
        action?.id ?: ""
    )
}
