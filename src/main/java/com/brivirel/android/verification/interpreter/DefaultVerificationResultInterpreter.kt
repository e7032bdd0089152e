package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.VerificationResult

/**
 * Premium while any product is active; the product is the first active one.
 */
class DefaultVerificationResultInterpreter(private val result: VerificationResult) {
    fun isPremium(): Boolean = result.activeProductIds.isNotEmpty()

    fun productId(): String? = result.activeProductIds.firstOrNull()
}
