/*
 * Shows one paywall page. onCreate takes the Injet instance set by start() and the URL from the
 * launching intent, collects every module's native functions into one map, then loads the page in
 * a web view whose InjetNative object dispatches page calls into that map. WebView runs JavaScript
 * interface methods off the UI thread, so closing and answering are posted back to it.
 */
package com.dormevan.injet

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.dormevan.injet.webbridge.WebBridgeRegistry
import com.dormevan.injet.webview.AssetLoaderWebViewClient
import com.dormevan.injet.webview.executeJsFunction

/**
 * Shows one paywall page in a web view. The page calls native functions through
 * `InjetNative.call(name, argument)`; the answer comes back through `window.injetResult(name, answer)`.
 */
class InjetActivity : ComponentActivity() {

    /**
     * Filled once in onCreate and read by the bridge; a later module that registers an existing
     * name replaces the earlier function.
     */
    private val functions = HashMap<String, Function2<*, *, *>>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injet = Injet.current
        val url = intent.getStringExtra(EXTRA_URL)
        // Without a started Injet or a URL there is nothing to show, so the screen closes before
        // any web view is made.
        if (injet == null || url == null) {
            finish()
            return
        }
        injet.modules.forEach { module ->
            module.registerBridge(WebBridgeRegistry.create(module.moduleName) { name, function -> functions.put(name, function) })
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = AssetLoaderWebViewClient(injet.fileManager)
        webView.addJavascriptInterface(Bridge(webView), "InjetNative")
        setContentView(webView)
        webView.loadUrl(url)
    }

    private inner class Bridge(private val webView: WebView) {
        @JavascriptInterface
        fun call(name: String, argument: String?) {
            if (name == CLOSE) {
                runOnUiThread { finish() }
                return
            }
            @Suppress("UNCHECKED_CAST")
            val function = functions[name] as? Function2<String?, InjetActivity, Any?>
            val answer = function?.invoke(argument, this@InjetActivity)?.toString()
            webView.post { webView.executeJsFunction("window.injetResult", name, answer) }
        }
    }

    companion object {
        const val EXTRA_URL = "injet_url"
        const val EXTRA_TRANSITION = "injet_transition"
        private const val CLOSE = "platform.close"
    }
}
