/*
 * Keeps the stored premium state in step with purchase verification. Each verification result is
 * read through DefaultVerificationResultInterpreter, and its premium flag and product id are
 * written to PremiumPreferences. Only after that write is PlatformsSdk told, with the same product
 * id, that the premium configuration has changed.
 */
package com.brivirel.flight.tracker.platforms

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.verification.VerificationListener
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.interpreter.DefaultVerificationResultInterpreter
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences

class PremiumStateProcessor(
    private val premiumPrefs: PremiumPreferences,
) : VerificationListener {

    override fun onVerificationResultChanged(verificationResult: VerificationResult) {
        val resultInterpreter = DefaultVerificationResultInterpreter(verificationResult)
        premiumPrefs.premium = resultInterpreter.isPremium()
        premiumPrefs.lastPurchasedProductId = resultInterpreter.productId()
        PlatformsSdk.onPremiumConfigurationChanged(resultInterpreter.productId())
    }
}
