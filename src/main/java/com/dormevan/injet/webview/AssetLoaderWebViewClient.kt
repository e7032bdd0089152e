/*
 * Routes WebView resource requests to a WebViewAssetLoader built once from the given
 * AssetFileManager, and answers favicon requests itself before the loader sees them.
 */
package com.dormevan.injet.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import com.dormevan.injet.assets.AssetFileManager

internal class AssetLoaderWebViewClient(fileManager: AssetFileManager) : WebViewClient() {

    private val assetLoader: WebViewAssetLoader = fileManager.assetLoader()

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Favicon requests get an empty image instead of going to the asset loader.
        val url = request.url

        // Uri.path leaves out the query and fragment, so "/a/favicon.ico?v=2" still matches.
        if (url.path?.endsWith("/favicon.ico") == true) {
            return WebResourceResponse("image/png", null, null)
        }

        // A null result lets the WebView fetch the URL itself, as WebViewClient does for requests
        // it doesn't handle.
        val intercepted = assetLoader.shouldInterceptRequest(url)
        return intercepted
    }
}
