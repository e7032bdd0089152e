/*
 * One weighted variant of an action group: optional name, probability and actions.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep

@Keep
class ActionVariant(
    val name: String?,
    val probability: Int,
    val actions: List<Action>,
)
