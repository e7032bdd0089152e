package com.brivirel.android.web.help

import android.app.Application
import android.webkit.JavascriptInterface
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler

/**
 * The object help pages reach from their scripts under [name].
 */
open class HelpJsInterface(protected val app: Application) {

    open val name: String = "HelpInterface"

    /**
     * Whether the page shows its privacy-settings paragraph.
     */
    @JavascriptInterface
    fun shouldShowGdprText(): Boolean = GdprUrlHandler.shouldShowGdprText()
}
