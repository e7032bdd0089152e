package com.brivirel.am4.core.remote.response

import androidx.annotation.Keep

/**
 * Reply to a session start: user properties the server holds for this user.
 */
@Keep
internal class StartSessionResponse(val properties: Map<String, Any>?)
