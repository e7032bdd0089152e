/*
 * A campaign's action group: a rule and weighted variants of actions.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class ActionGroup(
    val id: String,
    val rule: Rule,
    val variants: List<ActionVariant>,
)
