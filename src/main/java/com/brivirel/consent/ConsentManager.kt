/*
 * Each setter compares with the stored value first, so writing the same value neither touches
 * preferences nor notifies anyone. A change is written with apply and then sent to every listener
 * on the caller's thread. The getters read preferences on each call and default to false.
 */
package com.brivirel.consent

import android.content.Context
import com.brivirel.android.AppContext
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The user's promotional push and e-mail consents, kept in preferences; listeners hear each change.
 */
object ConsentManager {

    private const val PREFS = "consent_manager"
    private const val KEY_PUSH = "promotional_push"
    private const val KEY_EMAIL = "promotional_email"

    private val listeners = CopyOnWriteArraySet<ConsentListener>()
    /**
     * Lazy, so AppContext.app is first read on use, after the application has set it.
     */
    private val prefs by lazy { AppContext.app.getSharedPreferences(PREFS, Context.MODE_PRIVATE) }

    val promotionalPushConsent: Boolean get() = prefs.getBoolean(KEY_PUSH, false)

    val promotionalEmailConsent: Boolean get() = prefs.getBoolean(KEY_EMAIL, false)

    fun addListener(listener: ConsentListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConsentListener) {
        listeners.remove(listener)
    }

    fun setPromotionalPushConsent(consent: Boolean) {
        if (consent == promotionalPushConsent) return
        prefs.edit().putBoolean(KEY_PUSH, consent).apply()
        listeners.forEach { it.onPromotionalPushConsentChanged(consent) }
    }

    fun setPromotionalEmailConsent(consent: Boolean) {
        if (consent == promotionalEmailConsent) return
        prefs.edit().putBoolean(KEY_EMAIL, consent).apply()
        listeners.forEach { it.onPromotionalEmailConsentChanged(consent) }
    }
}
