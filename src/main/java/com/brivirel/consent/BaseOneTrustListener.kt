/*
 * Adapts the OneTrust headless listener so subclasses handle one event, a submitted consent
 * choice. Accept-all and reject-all from the banner or the preference center, confirmed preference
 * choices and confirmed vendor choices all call onConsentSubmitted, so accepting and rejecting
 * reach subclasses the same way. Show, hide, dismiss and per-purpose or per-vendor toggle
 * callbacks do nothing.
 */
package com.brivirel.consent

import com.onetrust.otpublishers.headless.Public.OTEventListener

internal abstract class BaseOneTrustListener : OTEventListener() {

    override fun onHideBanner() {
        // NOOP
    }

    override fun onBannerClickedAcceptAll() {
        onConsentSubmitted()
    }

    override fun onBannerClickedRejectAll() {
        onConsentSubmitted()
    }

    override fun onHidePreferenceCenter() {
        // NOOP
    }

    override fun onPreferenceCenterAcceptAll() {
        onConsentSubmitted()
    }

    override fun onPreferenceCenterRejectAll() {
        onConsentSubmitted()
    }

    override fun onPreferenceCenterConfirmChoices() {
        onConsentSubmitted()
    }

    override fun onHideVendorList() {
        // NOOP
    }

    override fun onVendorConfirmChoices() {
        onConsentSubmitted()
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consent: Int) {
        // NOOP
    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, consent: Int) {
        // NOOP
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, status: Int) {
        // NOOP
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int) {
        // NOOP
    }

    override fun allSDKViewsDismissed(destination: String?) {
        // NOOP
    }

    override fun onShowBanner() {
        // NOOP
    }

    override fun onShowPreferenceCenter() {
        // NOOP
    }

    override fun onShowVendorList() {
        // NOOP
    }

    /**
     * Takes no arguments, so it does not say whether the user accepted or rejected.
     */
    abstract fun onConsentSubmitted()

}
