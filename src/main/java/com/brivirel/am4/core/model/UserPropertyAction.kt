/*
 * An action that carries one user property as a key and a value, both required text.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class UserPropertyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val key: String,
    val value: String,
) : Action()
