/*
 * Routes deep-link URLs to handlers chosen by link format: one primary listener, tried first, and
 * a map of secondary listeners keyed by scheme and host or by scheme alone. canOpen and handle
 * both parse the URL and try an exact scheme-plus-host entry before a scheme-only entry. handle
 * returns true only if the matched listener itself returns true.
 */
package com.brivirel.am4.core

import android.net.Uri
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.util.Am4Log

internal class DeepLinkManager {

    private var primaryDeepLinkFormat: LinkFormat? = null
    private var primaryDeepLinkListener: ((url: String, info: ActionContext) -> Boolean)? = null
    private var deepLinkListeners = mutableMapOf<LinkFormat, ((url: String, info: ActionContext) -> Boolean)>()

    fun setPrimaryDeepLinkListener(
        format: LinkFormat?,
        listener: (url: String, info: ActionContext) -> Boolean
    ) {
        primaryDeepLinkFormat = format
        primaryDeepLinkListener = listener
    }

    fun registerDeepLinkListener(
        format: LinkFormat,
        listener: (url: String, info: ActionContext) -> Boolean
    ) {
        deepLinkListeners[format] = listener
    }

    fun removeDeepLinkListener(format: LinkFormat) {
        deepLinkListeners.remove(format)
    }


    fun canOpen(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false

        return primaryCanOpen(uri) || deepLinkListeners[LinkFormat(scheme, uri.host)] != null
                || deepLinkListeners[LinkFormat(scheme)] != null
    }

    fun handlePrimary(url: String, info: ActionContext): Boolean {
        val uri = Uri.parse(url)
        val canOpen = primaryCanOpen(uri)
        if (canOpen && primaryDeepLinkListener?.invoke(url, info) == true) {
            Am4Log.d("Deep link $url handled by primary listener")
            return true
        }
        return false
    }

    fun handle(url: String, info: ActionContext): Boolean {
        if (handlePrimary(url, info)) return true
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return false

        // If the exact scheme-host listener exists but returns false, the scheme-only listener is
        // not tried, because ?: falls through only on null.
        val handled = deepLinkListeners[LinkFormat(scheme, uri.host)]?.invoke(url, info)
            ?: deepLinkListeners[LinkFormat(scheme)]?.invoke(url, info)

        if (handled == true) {
            Am4Log.d("Deep link $url handled by secondary listener")
            return true
        }
        return false
    }

    private fun primaryCanOpen(uri: Uri): Boolean {
        val formatSchemeEqualsUriScheme = uri.scheme == primaryDeepLinkFormat?.scheme
        val formatHostEqualsUriHost = uri.host == primaryDeepLinkFormat?.host
        return (formatSchemeEqualsUriScheme && formatHostEqualsUriHost)
                || (formatSchemeEqualsUriScheme && primaryDeepLinkFormat?.host == null)
    }
}
