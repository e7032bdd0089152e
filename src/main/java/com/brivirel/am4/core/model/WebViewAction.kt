/*
 * Config action that lists the pages to show, with optional products and a map of buttons by name;
 * when those keys are missing, the fields stay null.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class WebViewAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val pages: List<Value>,
    val products: List<WebProduct>?,
    val actions: Map<String, WebViewButton>?
) : Action()
