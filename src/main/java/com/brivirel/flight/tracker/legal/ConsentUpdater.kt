/*
 * Pushes the user's privacy choices into the app's analytics and ad SDKs by registering trackers
 * with the privacy manager taken from the legal manager. For each SDK, the code first reads that
 * SDK's current consent state. It then pairs that state with a setter that writes a boolean back
 * in the SDK's own format. The Verve tracker is added last, and only after HyBid reports it is
 * initialized, so a call can suspend for up to about five seconds.
 */
package com.brivirel.flight.tracker.legal

import android.content.Context
import com.brivirel.flight.tracker.R
import com.applovin.sdk.AppLovinPrivacySettings
import com.dormevan.legal.LegalManager
import com.dormevan.legal.privacy.PrivacyManager
import com.dormevan.legal.privacy.Tracker
import com.dormevan.pico.Pico
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.facebook.ads.AdSettings
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.inmobi.sdk.InMobiSdk
import com.ironsource.mediationsdk.IronSource
import com.mobilefuse.sdk.MobileFuse
import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences
import com.smaato.sdk.core.SmaatoSdk
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.UserDataManager
import org.json.JSONObject
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class ConsentUpdater(
    private val appContext: Context,
    private val pico: Pico,
    private val legal: LegalManager
) {

    /**
     * Suspends until every tracker, including the HyBid-dependent one, is registered or the HyBid
     * wait gives up.
     */
    suspend fun updateConsent() {
        val consent = legal.getPrivacyManager()
        updateTrackers(consent)
    }

    private suspend fun updateTrackers(
        consent: PrivacyManager
    ) {
        // No stored choice counts as consent; for example, an unset value gives true, and a value
        // set to false gives false.
        val appLovinPrivacySettingsHasUserConsent = AppLovinPrivacySettings.isUserConsentSet(appContext)
                .not() || AppLovinPrivacySettings.hasUserConsent(appContext)
        // Comparing with true turns a null result into false.
        val fyberHasGdprConsentGranted = InneractiveAdManager.getGdprConsent() == true
        // Passed as the current state without reading anything from the SDK.
        val metaAudienceNetworkAdvertiserAdvertising = true
        val mobileFuseDoNotTrack = MobileFuse.getPrivacyPreferences().isDoNotTrack
        // Pangle stores consent as an int; only 1 counts as consent, matching the 1 or 0 that
        // setPangleGdpr writes.
        val pangleHasGdprConsent = PAGConfig.getGDPRConsent() == 1
        // A null from the SDK is treated as no consent.
        val smaatoHasLgpdConsent = SmaatoSdk.isLGPDConsentEnabled() ?: false
        // The same MetaData object is used to read the value here and to write it in the Unity
        // setter lambda.
        val unity = MetaData(appContext)
        // An absent or non-Boolean value falls back to false.
        val unityHasGdprConsent = unity.get("gdpr.consent") as? Boolean ?: false
        val vungleGdprStatus = VunglePrivacySettings.getGDPRStatus()
        // Any status other than opted_in, including an unset one, means no consent.
        val vungleHasGdprConsent = vungleGdprStatus == "opted_in"
        val trackers = listOf(
            Tracker.PicoProfiling(appContext, appContext.getString(R.string.tracking_purpose), pico),
            Tracker.AppLovin(appContext, appLovinPrivacySettingsHasUserConsent, ::setAppLovinConsent),
            Tracker.FirebaseAnalytics(appContext) { setFirebaseAnalyticsConsent(it) },
            Tracker.FirebaseProfiling(appContext) { setFirebaseAdsConsent(it) },
            Tracker.Fyber(appContext, fyberHasGdprConsentGranted, ::setFyberGdpr),
            Tracker.InMobi(appContext, ::setInMobiGdpr),
            Tracker.IronSource(appContext, ::setIronSourceConsent),
            Tracker.MetaAudienceNetwork(
                appContext,
                metaAudienceNetworkAdvertiserAdvertising,
                ::setFacebookDataProcessing
            ),
            Tracker.MobileFuse(appContext, mobileFuseDoNotTrack, ::setMobileFuseDoNotTrack),
            Tracker.Pangle(appContext, pangleHasGdprConsent, ::setPangleGdpr),
            Tracker.Smaato(appContext, smaatoHasLgpdConsent, ::setSmaatoLgpdConsent),
            Tracker.Unity(appContext, unityHasGdprConsent) { setUnityGdpr(unity, it) },
            Tracker.Vungle(appContext, vungleHasGdprConsent, ::setVungleGdpr)
        )
        // These trackers are registered before the HyBid wait, so they are added even if HyBid
        // never initializes.
        trackers.forEach { consent.addTracker(it) }

        // Waits up to 5 seconds for HyBid to initialize before reading its user data manager.
        val userDataManager = withTimeoutOrNull(5.seconds) {
            // Polls every 500 ms, so there are roughly ten checks before the timeout.
            while (!HyBid.isInitialized()) {
                delay(500.milliseconds)
            }
            // A null result from this block, as on timeout, reaches the elvis return, and the
            // method leaves without registering Verve.
            HyBid.getUserDataManager()
        } ?: return

        // The current Verve state comes from whether HyBid may collect data right now.
        val verveHasUserAcceptedConsent = userDataManager.canCollectData()
        consent.addTracker(
            Tracker.Verve(
                appContext,
                verveHasUserAcceptedConsent
            ) { setVerveConsent(userDataManager, it) }
        )
    }

    private fun setAppLovinConsent(hasConsent: Boolean) {
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, appContext)
    }

    private fun setPangleGdpr(hasGdprConsent: Boolean) {
        PAGConfig.setGDPRConsent(if (hasGdprConsent) 1 else 0)
    }

    private fun setSmaatoLgpdConsent(hasLgpdConsent: Boolean) {
        SmaatoSdk.setLgpdConsentEnabled(hasLgpdConsent)
    }

    private fun setUnityGdpr(unity: MetaData, hasGdprConsent: Boolean) {
        // The value only takes effect through the commit on the next line.
        unity["gdpr.consent"] = hasGdprConsent
        unity.commit()
    }

    private fun setVungleGdpr(hasGdprConsent: Boolean) {
        VunglePrivacySettings.setGDPRStatus(hasGdprConsent, "1.0.0")
    }

    private fun setVerveConsent(
        userDataManager: UserDataManager,
        hasGdprConsent: Boolean
    ) {
        // HyBid's own grant and deny calls are used here instead of a flag setter.
        if (hasGdprConsent) {
            userDataManager.grantConsent()
        } else {
            userDataManager.denyConsent()
        }
    }

    /**
     * Switches analytics collection on or off and sets consent for analytics storage only, with
     * ANALYTICS_STORAGE as the only key in the map.
     */
    private fun setFirebaseAnalyticsConsent(hasAnalyticsConsent: Boolean) {
        val firebaseConsent = if (hasAnalyticsConsent)
            FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        val consent = mapOf(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to firebaseConsent)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        firebaseAnalytics.setAnalyticsCollectionEnabled(hasAnalyticsConsent)
        firebaseAnalytics.setConsent(consent)
    }

    /**
     * Writes the choice as the text "true" or "false" in a user property and sets consent for ad
     * storage only.
     */
    private fun setFirebaseAdsConsent(hasAdsConsent: Boolean) {
        val firebaseConsent = if (hasAdsConsent)
            FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        val consent = mapOf(FirebaseAnalytics.ConsentType.AD_STORAGE to firebaseConsent)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
        firebaseAnalytics.setUserProperty("allow_personalized_ads", hasAdsConsent.toString())
        firebaseAnalytics.setConsent(consent)
    }

    private fun setFyberGdpr(hasGdprConsent: Boolean) {
        InneractiveAdManager.setGdprConsent(hasGdprConsent)
    }

    private fun setInMobiGdpr(hasConsent: Boolean) {
        // Both values go in as strings; for example, false gives
        // {"gdpr_consent_available":"false","gdpr":"0"}.
        val consentObject = JSONObject()
        consentObject.put(
            "gdpr_consent_available",
            if (hasConsent) "true" else "false"
        )
        consentObject.put(
            "gdpr",
            if (hasConsent) "1" else "0"
        )
        InMobiSdk.updateGDPRConsent(consentObject)
    }

    private fun setIronSourceConsent(hasConsent: Boolean) {
        IronSource.setConsent(hasConsent)
    }

    private fun setFacebookDataProcessing(hasConsent: Boolean) {
        // With consent, an empty options array is sent; without it, the LDU option is sent with
        // the two zero arguments.
        if (hasConsent) {
            AdSettings.setDataProcessingOptions(arrayOf())
        } else {
            AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
        }
    }

    /**
     * The flag here has the opposite sense to the other setters: true opts the user out. Each call
     * builds fresh preferences that carry only this flag.
     */
    private fun setMobileFuseDoNotTrack(doNotTrack: Boolean) {
        val privacyPreferences = MobileFusePrivacyPreferences.Builder()
            .setDoNotTrack(doNotTrack)
            .build()

        MobileFuse.setPrivacyPreferences(privacyPreferences)
    }
}
