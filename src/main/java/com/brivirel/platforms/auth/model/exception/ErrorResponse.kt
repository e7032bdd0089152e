/*
 * Server error body with optional code, message and per-path error details.
 */
package com.brivirel.platforms.auth.model.exception

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ErrorResponse(@Expose val code: Int?, @Expose val message: String?, @Expose val errors: List<ErrorDetails>?)
