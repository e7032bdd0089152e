/*
 * One error entry from an error response: a path and message.
 */
package com.brivirel.platforms.auth.model.exception

import androidx.annotation.Keep

@Keep
data class ErrorDetails(val path: String, val message: String)
