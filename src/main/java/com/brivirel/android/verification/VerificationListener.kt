package com.brivirel.android.verification

import com.brivirel.android.verification.data.VerificationResult

/**
 * Told each time the purchase check gives a new result.
 */
interface VerificationListener {
    fun onVerificationResultChanged(verificationResult: VerificationResult)
}
