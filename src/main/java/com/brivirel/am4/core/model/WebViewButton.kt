package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * What a named button of a web message does: the actions run when the page calls it.
 */
@Keep
class WebViewButton(
    val actions: List<Action>?,
)
