package com.dormevan.uicomponent.legal

/**
 * A sealed class, so a when over it must handle all three cases. Only Both has
 * isInitialAcceptance, so a first-time acceptance can only be expressed as Both.
 */
internal sealed class LegalAcceptance {
    /**
     * Only the update of the Privacy Policy is needed.
     *
     * @property privacyPolicy The legal document to accept.
     */
    data class PrivacyPolicy(
        val privacyPolicy: com.dormevan.legal.model.PrivacyPolicy
    ) : LegalAcceptance()

    /**
     * Only the update of the Terms of Service is needed.
     *
     * @property termsOfService The legal document to accept.
     */
    data class TermsOfService(
        val termsOfService: com.dormevan.legal.model.TermsOfService
    ) : LegalAcceptance()

    /**
     * Both the update of the Terms of Service and Privacy Policy are needed.
     *
     * @property isInitialAcceptance Signals whether the user is accepting the legal documents for the first ever time.
     * @property privacyPolicy The privacy policy to accept.
     * @property termsOfService The terms of service to accept.
     */
    data class Both(
        val isInitialAcceptance: Boolean,
        val privacyPolicy: com.dormevan.legal.model.PrivacyPolicy,
        val termsOfService: com.dormevan.legal.model.TermsOfService
    ) : LegalAcceptance()
}
