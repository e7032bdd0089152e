package com.brivirel.consent

/**
 * Interface used to track UI and data events during consent creation.
 */
interface ConsentListener {

    /**
     * Callback invoked after consent manager initialization.
     */
    fun onInitialized() = Unit

    /**
     * Callback invoked on consent dialog show.
     */
    fun onShow() = Unit

    /**
     * Callback invoked on consent dialog dismiss.
     */
    fun onDismiss() = Unit

    /**
     * Callback invoked on consent status changed. Informs whether user gave or refused consent.
     */
    fun onConsentChanged() = Unit

    /**
     * Callback invoked on consent manager initialization error.
     */
    fun onError(exception: ConsentException) = Unit

    fun onPromotionalPushConsentChanged(promotionalPushConsent: Boolean) = Unit

    fun onPromotionalEmailConsentChanged(promotionalEmailConsent: Boolean) = Unit
}
