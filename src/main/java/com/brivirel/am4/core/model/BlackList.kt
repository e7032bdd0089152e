package com.brivirel.am4.core.model

import androidx.annotation.Keep

/**
 * Custom event names not to record locally (local) and not to send to the server (remote).
 */
@Keep
class BlackList(
    val local: List<String>?,
    val remote: List<String>?,
)
