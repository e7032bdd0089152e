/*
 * Wraps a WebView with JavaScript and DOM storage enabled and with a bridge object exposed to the
 * page as WebUI. The loading state is a StateFlow: a page start sets it to true and a page finish
 * sets it to false, unless the page has already sent its own isLoading in a state event. Messages
 * are collected on the main dispatcher in a scope that exists only between attach and detach. Load
 * failures of the main frame go to the error listener.
 */
package com.dormevan.webui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dormevan.core.serialization.errorDetails
import com.dormevan.core.serialization.field
import com.dormevan.webui.entities.WebUIError
import com.dormevan.webui.entities.WebUIEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * A web view that hosts one WebUI page. The page reports events through
 * `WebUI.postEvent(name, payload)`; messages from [setMessageFlow] reach the page through
 * `window.webUI.onMessage(name, payload)`. A `state` event from the page with an `isLoading` field
 * sets the loading state; otherwise the page counts as loaded once it has finished loading.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class WebUIView(context: Context) : WebView(context) {

    fun interface OnEventListener {
        fun onEvent(name: String, payload: String?)
    }

    fun interface OnErrorListener {
        fun onError(error: WebUIError)
    }

    private var onEventListener: OnEventListener? = null
    private var onErrorListener: OnErrorListener? = null
    private val isLoading = MutableStateFlow(true)
    private var pageReportsLoading = false
    private var scope: CoroutineScope? = null
    private var messageFlow: Flow<Any>? = null
    private var messageJob: Job? = null
    private var loadedUrl: String? = null

    /** The url passed to [loadPage], or null before any. */
    val currentUrl: String?
        get() = loadedUrl

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(Bridge(), "WebUI")
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                isLoading.value = true
                pageReportsLoading = false
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Example: the page posts a state event with isLoading true before it finishes.
                // The flag then stays true until the page posts isLoading false.
                if (!pageReportsLoading) isLoading.value = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of subresources, such as images or scripts, are ignored; only a failure
                // of the main frame reaches the listener.
                if (!request.isForMainFrame) return
                onErrorListener?.onError(
                    WebUIError(
                        request.url.toString(),
                        WebUIError.ErrorCode.fromCode(error.errorCode),
                        errorDetails(field(name = "description", value = error.description?.toString())),
                    )
                )
            }
        }
    }

    fun setOnEventListener(listener: OnEventListener) {
        onEventListener = listener
    }

    fun setOnErrorListener(listener: OnErrorListener) {
        onErrorListener = listener
    }

    fun hasLoadedUrl(): Boolean = loadedUrl != null

    fun isLoadingFlow(): StateFlow<Boolean> = isLoading

    /**
     * Loads [url] with [mode] as the web view's cache mode and [backgroundColor] behind the page.
     */
    fun loadPage(url: String, mode: Int, backgroundColor: Int, headers: Map<String, String>) {
        settings.cacheMode = mode
        setBackgroundColor(backgroundColor)
        loadedUrl = url
        loadUrl(url, headers)
    }

    /**
     * Each message of [flow] is pushed to the page while the view is attached to a window.
     */
    fun setMessageFlow(flow: Flow<Any>) {
        messageFlow = flow
        // Before attach there is no scope, so the flow is only stored here, and collection starts
        // in onAttachedToWindow.
        if (scope != null) collectMessages()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(Dispatchers.Main)
        collectMessages()
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    private fun collectMessages() {
        val flow = messageFlow ?: return
        // Cancels any earlier collection, so a replaced flow or a repeated call never leaves two
        // collectors posting the same messages.
        messageJob?.cancel()
        messageJob = scope?.launch {
            flow.collect { message -> postMessage(message) }
        }
    }

    private fun postMessage(message: Any) {
        // A State gets isLoading added to its payload, parsed as JSON. Any other WebUIEvent passes
        // its payload unchanged. Any other value is posted under the name message with a payload
        // of {"value": its text}; for example, 42 gives {"value":"42"}.
        val (name, payload) =
            when (message) {
                is WebUIEvent.State -> message.name to JSONObject(message.payload.toString()).put("isLoading", message.isLoading)
                is WebUIEvent -> message.name to message.payload
                else -> "message" to JSONObject().put("value", message.toString())
            }
        // The name is quoted as a JavaScript string, but the payload is inserted as it is and must
        // already be valid JavaScript. The window.webUI check skips the call when the page has not
        // defined it.
        evaluateJavascript(
            "window.webUI && window.webUI.onMessage(${JSONObject.quote(name)}, $payload);",
            null,
        )
    }

    private inner class Bridge {
        @JavascriptInterface
        fun postEvent(name: String, payload: String?) {
            // Methods marked JavascriptInterface run on a background thread of the WebView. The
            // work is therefore posted to the UI thread, which is where the listeners and
            // pageReportsLoading are used.
            post {
                if (name == "state" && payload != null) {
                    try {
                        val state = JSONObject(payload)
                        // A state payload without isLoading, or one that is not a JSON object,
                        // leaves the loading state unchanged, but the event still reaches the
                        // listener.
                        if (state.has("isLoading")) {
                            isLoading.value = state.getBoolean("isLoading")
                            pageReportsLoading = true
                        }
                    } catch (e: JSONException) {
                    }
                }
                onEventListener?.onEvent(name, payload)
            }
        }
    }
}
