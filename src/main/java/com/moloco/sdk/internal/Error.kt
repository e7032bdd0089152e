package com.moloco.sdk.internal

/**
 * @property description error description
 * @property failureCode error failureCode
 */
class Error(
    val description: String,
    val failureCode: Int,
)
