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
            // The default handler re-throws the exceptions it receives after logging.
            Log.e("URLSpan", "Failed handle cluck on url", e)
            errorHandler.invoke(e, url)
        }
    }
}
