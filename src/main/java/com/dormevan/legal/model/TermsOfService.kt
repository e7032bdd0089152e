package com.dormevan.legal.model

import java.time.LocalDateTime

/**
 * A version of the terms of service, where to read it, when it takes effect and what changed.
 */
data class TermsOfService(
    val version: String,
    val url: String,
    val effectiveDate: LocalDateTime?,
    val updateMessage: String?,
)
