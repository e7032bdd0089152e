/*
 * Drives the help WebView. It answers plain http requests with an empty response and passes
 * clicked links to the first UrlHandler that accepts them. It also reports finished pages and
 * missing-file errors to a PageLoadListener. Load errors are split by URL into failures of bundled
 * assets and failures of other local files.
 */
package com.brivirel.android.web.help

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.android.web.help.urlhandler.UrlHandler

internal open class HelpWebViewClient(
    private val context: Context,
    private val pageListener: PageLoadListener,
    // handlers for URLs opened from the help pages
    private val urlHandlers: List<UrlHandler>
) : WebViewClient() {

    companion object {
        private const val SCHEME_HTTP = "http"
    }

    /**
     * Receives onPageLoaded after every finished page, and one of the two error methods when a
     * file URL fails to load.
     */
    internal interface PageLoadListener {

        fun onPageLoaded(url: String)

        fun onAssetsPageLoadError(url: String)

        fun onCachedPageLoadError(url: String)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        log("shouldInterceptRequest: ${request.url}")
        // plain http requests get an empty response instead of being loaded
        if (SCHEME_HTTP == request.url.scheme) {
            log("requested scheme is http: ${request.url}")
            // The response carries no MIME type, encoding or body, so nothing is fetched; https
            // and other schemes go through the default handling.
            return WebResourceResponse(null, null, null)
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Passes the URL to the first handler that can handle it.
     *
     * Returns true if that handler handled the URL, otherwise (false) the URL
     * is processed internally in WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        log("shouldOverrideUrlLoading")
        var result = false
        // Only the first handler whose canHandle is true is tried. If its handle throws, the
        // result stays false and the WebView loads the URL itself, without consulting later
        // handlers.
        for (handler in urlHandlers) {
            if (handler.canHandle(context, url!!)) {
                result = try {
                    handler.handle(context, url)
                    true
                } catch (e: Exception) {
                    false
                }
                break
            }
        }
        return result
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {
        log("onReceivedError: $errorCode\n description:$description\n failingUrl: $failingUrl")
        if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND || errorCode == WebViewClient.ERROR_UNKNOWN) {
            when {
                failingUrl.startsWith("file:///android_asset") -> pageListener.onAssetsPageLoadError(failingUrl)
                failingUrl.startsWith("file:///") -> pageListener.onCachedPageLoadError(failingUrl)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        log("onPageFinished: $url")
        pageListener.onPageLoaded(url)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        log("onPageStarted. url: $url")
    }

    private fun log(text: String) {
        HelpManager.log(text)
    }
}
