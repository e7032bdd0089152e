package com.brivirel.ktandroid.platform.text.style

import android.util.Log
import android.view.View

/**
 * Exception safe [android.text.style.URLSpan] implementation with special callback [errorHandler].
 *
 * @param url an URL string.
 * @param errorHandler callback, invoked when some [Exception] occurred
 * while user click opening the Url.
 */
class URLSpan constructor(
    url: String,
    private val errorHandler: (e: Exception, url: String) -> Unit = { e, _ -> throw e }
) : android.text.style.URLSpan(url) {

    override fun onClick(widget: View) {
        try {
            super.onClick(widget)
        } catch (e: Exception) {
            // Runtime exceptions skip both the log and errorHandler, so errorHandler only receives
            // checked exceptions; the default handler re-throws them after logging.
            if (e is RuntimeException) {
                // Subclasses of RuntimeException are re-thrown
                throw e
            }
            Log.e("URLSpan", "Failed handle cluck on url", e)
            errorHandler.invoke(e, url)
        }
    }
}
