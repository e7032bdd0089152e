package com.brivirel.android.web.help.urlhandler

import android.content.Context
import com.brivirel.android.web.help.HelpManager
import com.brivirel.consent.Consent

class GdprUrlHandler : UrlHandler {

    override fun handle(context: Context, url: String) {
        Consent.show(true)
    }

    override fun canHandle(context: Context, url: String): Boolean {
        // Exact string match, so any query, fragment or trailing slash makes this false.
        return SCREEN_GDPR_ME == url
    }

    companion object {

        private const val SCREEN_GDPR_ME = "screen://gdpr.me"

        fun shouldShowGdprText(): Boolean {
            return Consent.isConsentShown() && !HelpManager.isPremium() && !HelpManager.isDoNotTrack
        }

    }

}
