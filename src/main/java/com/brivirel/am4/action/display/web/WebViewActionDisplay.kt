/*
 * Shows a web campaign in two phases. preprocess picks the first page whose rule matches, builds a
 * WebView on the main thread and suspends until the page finishes loading. show then attaches that
 * preloaded WebView to the host's root view, locks portrait and records an impression. If no
 * WebView was built or loading failed, show dismisses the host instead.
 */
package com.brivirel.am4.action.display.web

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import com.brivirel.flight.tracker.R
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.display.ActionDisplay
import com.brivirel.am4.core.model.WebViewAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.brivirel.android.utils.defaultDisplayWindowContext

import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@SuppressLint("SetJavaScriptEnabled")
internal class WebViewActionDisplay(
    override val action: WebViewAction,
    private val processor: InAppActionProcessor,
) : ActionDisplay<WebViewAction> {

    private var webView: WebView? = null
    private var client: WebActionClient? = null
    private var hostRef: WeakReference<InAppActionActivity>? = null

    override fun show(host: InAppActionActivity): Unit = with(host) {
        // Covers two failures: preprocess found no matching page, leaving webView and client null,
        // or the client recorded a load error.
        if (webView == null || client == null || client!!.errorOccurred) {
            Am4Log.d("WebAction did not initialized correctly - try to dismiss campaign")
            dismiss()
            return
        }

        // Held weakly so the display does not keep a finished activity alive; until this runs,
        // onError has no host to dismiss.
        hostRef = WeakReference(host)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val view: ViewGroup? = findViewById(R.id.root)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView!!.layoutParams = layoutParams
        view!!.addView(webView)

        impression(processor.context)
    }

    override suspend fun preprocess(context: RuleContext) {
        // Only the first page whose rule matches is loaded; with no match the method returns
        // without creating a WebView.
        val url = action.pages.firstOrNull { it.rule.isCorrect(context) }?.value ?: return

        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { cont ->
                setupWebView(url, cont)
            }
        }
    }

    private fun setupWebView(url: String, cont: CancellableContinuation<Unit>) {
        // The view is built before any host activity exists, so it gets a context derived from the
        // application rather than an activity.
        val context = defaultDisplayWindowContext(AppContext.app)
        val wv = WebView(context)
        wv.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        with(wv.settings) {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            displayZoomControls = false

            domStorageEnabled = true
            allowFileAccess = true
        }

        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        wv.setBackgroundColor(Color.TRANSPARENT)
        wv.webChromeClient = WebChromeClient()

        // onFinish can fire more than once for one WebView, so the isActive check keeps the
        // continuation from being resumed twice.
        client = WebActionClient(
            onFinish = {
                if (cont.isActive) cont.resume(Unit)
            },
            onError = {
                Am4Log.d("Error occurred during web campaign page loading - try to dismiss campaign")
                hostRef?.get()?.dismiss()
            }
        )
        wv.webViewClient = client!!
        // Page scripts reach the bridge under the global name appMessagesBridge.
        wv.addJavascriptInterface(
            AppMessagesWebBridge(action, processor),
            "appMessagesBridge"
        )
        wv.loadUrl(url)
        webView = wv
    }
}
