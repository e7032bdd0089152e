/*
 * Wraps each consent-gated SDK in one type so PrivacyManager can treat them alike. Every subclass
 * fixes its purpose, starts from the state its SDK reports, or null when that can't be read, and
 * passes in a setter that writes a new choice to the SDK. setConsent calls the setter before it
 * updates hasConsent, so the cached state changes only after the setter has returned.
 */
package com.dormevan.legal.privacy

import android.content.Context
import com.dormevan.pico.Pico

/**
 * A component that collects data only with the user's consent for its [purpose]. [hasConsent] is
 * its current state (null when it can't be read); [setConsent] changes it.
 */
sealed class Tracker(
    val context: Context,
    val purpose: Purpose,
    consent: Boolean?,
    private val setter: (Boolean) -> Unit,
) {
    enum class Purpose { ANALYTICS, MARKETING }

    /**
     * Null means unknown and never equals a Boolean, so PrivacyManager's compare-before-set always
     * calls setConsent on such a tracker the first time.
     */
    var hasConsent: Boolean? = consent
        private set

    fun setConsent(consent: Boolean) {
        setter(consent)
        hasConsent = consent
    }

    /** Pico's user profiling: events keep the user's ids only with consent. */
    class PicoProfiling(context: Context, val description: String, pico: Pico) :
        Tracker(context, Purpose.ANALYTICS, pico.isProfilingAllowed, { pico.isProfilingAllowed = it })

    class AppLovin(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    /**
     * FirebaseAnalytics and FirebaseProfiling take the same setter shape but differ in purpose:
     * analytics consent drives one, marketing consent the other.
     */
    class FirebaseAnalytics(context: Context, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.ANALYTICS, null, setter)

    class FirebaseProfiling(context: Context, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, null, setter)

    class Fyber(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    /**
     * InMobi and IronSource pass no starting state, so the first stored choice is always written
     * to them.
     */
    class InMobi(context: Context, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, null, setter)

    class IronSource(context: Context, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, null, setter)

    class MetaAudienceNetwork(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    /** MobileFuse takes "do not track", the opposite of consent. */
    class MobileFuse(context: Context, doNotTrack: Boolean, setDoNotTrack: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, !doNotTrack, { setDoNotTrack(!it) })

    class Pangle(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    class Smaato(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    class Unity(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    class Verve(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)

    class Vungle(context: Context, consent: Boolean, setter: (Boolean) -> Unit) :
        Tracker(context, Purpose.MARKETING, consent, setter)
}
