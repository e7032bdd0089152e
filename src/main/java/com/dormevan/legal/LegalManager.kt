package com.dormevan.legal

import android.content.Context
import android.content.SharedPreferences
import com.dormevan.core.functional.FunctionalResult
import com.dormevan.legal.model.PrivacyPolicy
import com.dormevan.legal.model.TermsOfService
import com.dormevan.legal.privacy.PrivacyManager
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.models.Settings
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.LocalDateTime

/**
 * Decides when the legal screens show: the legal update screen when Oracle's terms of service or
 * privacy notice version differs from the one the user last accepted on this device, and (through
 * [PrivacyManager]) the privacy banner until the user has made a consent choice. Choices are kept in
 * [prefs].
 */
class LegalManager internal constructor(
    private val oracle: Oracle,
    private val prefs: SharedPreferences,
) {
    private val privacy = PrivacyManager(prefs)
    private val setupLock = Mutex()

    fun privacyManager(): PrivacyManager = privacy

    fun getPrivacyManager(): PrivacyManager = privacy

    /**
     * Makes sure Oracle's settings have been fetched once; returns them, or null when they can't be had.
     */
    suspend fun awaitSetup(): Settings? = setupLock.withLock {
        oracle.settings() ?: (oracle.fetchSettings() as? FunctionalResult.SuccessResult)?.value
    }

    /**
     * True when a version the user accepted has since changed. A user who never accepted any version
     * (first start) accepts the current ones through onboarding's Get started, which runs this check:
     * they are stored then and no update screen shows; nor when the settings can't be had.
     */
    suspend fun shouldShowLegalUpdate(): Boolean {
        val settings = awaitSetup() ?: return false
        val acceptedTos = prefs.getString(KEY_TOS_VERSION, null)
        val acceptedPrivacy = prefs.getString(KEY_PRIVACY_VERSION, null)
        if (acceptedTos == null && acceptedPrivacy == null) return false.also { acceptLegalUpdate() }
        return acceptedTos != settings.tosVersion || acceptedPrivacy != settings.privacyVersion
    }

    /**
     * The privacy notice Oracle names now; empty when the settings can't be had.
     */
    suspend fun getPrivacyPolicy(): PrivacyPolicy {
        val settings = awaitSetup() ?: Settings()
        return PrivacyPolicy(settings.privacyVersion, settings.privacyUrl)
    }

    /**
     * The terms of service Oracle names now; empty when the settings can't be had.
     */
    suspend fun getTermsOfService(): TermsOfService {
        val settings = awaitSetup() ?: Settings()
        val effectiveDate = runCatching { LocalDateTime.parse(settings.tosEffectiveDate) }.getOrNull()
        return TermsOfService(settings.tosVersion, settings.tosUrl, effectiveDate, settings.tosUpdateMessage)
    }

    /**
     * Stores the current versions as accepted by the user.
     */
    suspend fun acceptLegalUpdate() {
        val settings = awaitSetup() ?: return
        prefs.edit()
            .putString(KEY_TOS_VERSION, settings.tosVersion)
            .putString(KEY_PRIVACY_VERSION, settings.privacyVersion)
            .apply()
    }

    companion object {
        private const val PREFS_NAME = "dormevan_legal"
        private const val KEY_TOS_VERSION = "accepted_tos_version"
        private const val KEY_PRIVACY_VERSION = "accepted_privacy_version"

        fun create(context: Context, oracle: Oracle): LegalManager =
            LegalManager(oracle, context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
