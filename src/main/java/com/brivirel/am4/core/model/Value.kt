package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/**
 * One candidate text (title, message, page); the first whose rule holds is used.
 */
@Keep
class Value(
    val value: String,
    val rule: Rule,
)
