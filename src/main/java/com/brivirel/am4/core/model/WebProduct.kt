/*
 * Product entry for a web view, with an id, a rule and an optional type.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
class WebProduct(
    val id: String,
    val type: WebProductType?,
    val rule: Rule
)
