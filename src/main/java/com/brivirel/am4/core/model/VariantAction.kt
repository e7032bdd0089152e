/*
 * Config action that carries a variant string, plus the shared id, type and rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class VariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String,
) : Action()
