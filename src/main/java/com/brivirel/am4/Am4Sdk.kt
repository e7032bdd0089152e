package com.brivirel.am4

import com.brivirel.am4.core.DeepLinkManager
import com.brivirel.android.interstitial.InterstitialApi

/**
 * Holds the running am4 session; rules read its config through RuleContext.
 */
object Am4Sdk {

    @Volatile
    var session: AmSession? = null
        internal set

    /** The app's deep-link listeners, the session's; the open-url rule asks them whether they can open a link. */
    internal val urlOpenListeners: DeepLinkManager get() = SessionManager.deepLinkManager

    /** The app's interstitials, set by the app; interstitial actions run only with it. */
    @Volatile
    var interstitialController: InterstitialApi? = null

    /** Set when an in-app action failed to show. */
    @Volatile
    var actionError: Boolean = false

    fun isInitialised(): Boolean = session != null

    fun currentSession(): AmSession? = session
}
