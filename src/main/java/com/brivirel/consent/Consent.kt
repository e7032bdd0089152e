/*
 * init builds the SDK, maps its banner events onto the showing flag, analytics and listeners, then
 * starts it in the device's language. Only a successful start sets initialized, which gates both
 * shouldShowConsent and show. Consent state is read per group id: the code treats status 1 as ads
 * consent given and any status other than -1 as answered.
 */
package com.brivirel.consent

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.consent.analytics.BigFootConsent
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.concurrent.CopyOnWriteArraySet

/**
 * GDPR consent through OneTrust: starts the SDK with the app's consent config, shows the banner
 * over the resumed activity when it is due, and tells the listeners and analytics what happened.
 */
object Consent {

    /**
     * OneTrust's category of targeting (advertising) cookies; its status is the ads consent.
     */
    private const val ADS_GROUP_ID = "C0004"

    /**
     * Adding the same listener twice keeps one entry, and iteration tolerates listeners removing
     * themselves during a callback.
     */
    private val listeners = CopyOnWriteArraySet<ConsentListener>()
    /**
     * Created on the first banner event, not when the object loads.
     */
    private val analytics: BigFootConsent by lazy { BigFootConsent.create() }
    private var sdk: OTPublishersHeadlessSDK? = null
    /**
     * Reset at each init, so show refuses to run until the new start succeeds.
     */
    private var initialized = false
    /**
     * True between the SDK's show and hide events; show checks it so that a second banner is never
     * opened on top of the first.
     */
    private var showing = false

    fun init(app: Application, config: ConsentConfig) {
        initialized = false
        val sdk = OTPublishersHeadlessSDK(app).also { sdk = it }
        sdk.addEventListener(object : BaseOneTrustListener() {
            override fun onShowBanner() {
                showing = true
                analytics.consentShown()
                listeners.forEach { it.onShow() }
            }

            override fun onHideBanner() {
                showing = false
                listeners.forEach { it.onDismiss() }
            }

            override fun onConsentSubmitted() {
                analytics.consentStatusChanged(isAdsConsentGiven())
                listeners.forEach { it.onConsentChanged() }
            }
        })
        // Uses the language of the first configured locale, for example "en" for English (US).
        sdk.startSDK(config.url, config.appId, app.resources.configuration.locales[0].language, null, object : OTCallback {
            override fun onSuccess(response: OTResponse) {
                ConsentLog.d("Consent SDK started")
                initialized = true
                listeners.forEach { it.onInitialized() }
            }

            override fun onFailure(response: OTResponse) {
                ConsentLog.e("Consent SDK failed to start: %s", response.responseMessage)
                // initialized stays false, so shouldShowConsent returns false and show reports an
                // error.
                val error = ConsentException(response.responseMessage)
                listeners.forEach { it.onError(error) }
            }
        })
    }

    fun addConsentListener(listener: ConsentListener) {
        listeners.add(listener)
    }

    fun removeConsentListener(listener: ConsentListener) {
        listeners.remove(listener)
    }

    fun isConsentShowing(): Boolean = showing

    /**
     * True once the user has answered the banner.
     */
    fun isConsentShown(): Boolean = (sdk?.getConsentStatusForGroupId(ADS_GROUP_ID) ?: -1) != -1

    fun shouldShowConsent(): Boolean = initialized && sdk?.shouldShowBanner() == true

    /**
     * Without an SDK the comparison is null == 1, which is false.
     */
    fun isAdsConsentGiven(): Boolean = sdk?.getConsentStatusForGroupId(ADS_GROUP_ID) == 1

    /**
     * Shows the banner over the resumed activity when it is due, or always when forced.
     */
    @JvmOverloads
    fun show(force: Boolean = false) {
        val sdk = sdk
        if (sdk == null || !initialized) {
            listeners.forEach { it.onError(ConsentException("Consent is not initialized")) }
            return
        }
        // force skips the SDK's due check but never the showing check.
        if (showing || (!force && !sdk.shouldShowBanner())) return
        // A resumed activity that is not an AppCompatActivity counts as none.
        val activity = SessionTracker.getInstance().resumedActivity as? AppCompatActivity
        if (activity == null) {
            listeners.forEach { it.onError(ConsentException("No resumed activity to show consent over")) }
            return
        }
        sdk.showBannerUI(activity)
    }
}
