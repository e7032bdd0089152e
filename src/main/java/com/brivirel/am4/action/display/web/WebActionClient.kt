/*
 * Reports WebView page loading back to the campaign display: a finished page calls onFinish, while
 * a load error sets errorOccurred and then calls onError.
 */
package com.brivirel.am4.action.display.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import com.brivirel.am4.util.Am4Log

/**
 * A web-client that works with web campaigns.
 *
 * @param onFinish Called when loading finished.
 * @param onError Called when the error occurs.
 */
internal class WebActionClient(
    private val onFinish: () -> Unit,
    private val onError: () -> Unit,
) : WebViewClient() {

    /**
     * Once set, this stays true because nothing here resets it; WebViewActionDisplay.show checks
     * it and dismisses the campaign instead of showing a page that failed.
     */
    var errorOccurred: Boolean = false

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Am4Log.d("WebAction onPageStarted. url: $url")
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        Am4Log.d("WebAction onPageFinished: $url")
        onFinish()
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String,
    ) {
        Am4Log.e(
            "WebAction onReceivedError: $errorCode\n" +
                    " description:$description\n" +
                    " failingUrl: $failingUrl"
        )
        // The flag is set before onError runs, so the callback and any later show already see the
        // failure.
        errorOccurred = true
        onError()
        super.onReceivedError(view, errorCode, description, failingUrl)
    }
}
