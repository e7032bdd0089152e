package com.dormevan.webui.entities

import android.webkit.WebViewClient
import com.dormevan.core.serialization.ErrorDetails

/**
 * Represents an error raised during WebUI.
 *
 * @property url The URL of the webpage that raised the error; may be `null`.
 * @property errorCode The [ErrorCode] of the error. Native Android error
 * codes and Safe Browsing threat codes are mapped by [ErrorCode.Companion.fromCode].
 * @property info Additional information on the error.
 */
data class WebUIError(
    val url: String?,
    val errorCode: ErrorCode?,
    val info: ErrorDetails
) {
    /**
     * Describes the error raised in WebUI.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    enum class ErrorCode {
        /** User authentication failed (-4). */
        AUTHENTICATION,
        /** Malformed URL (-12). */
        BAD_URL,
        /** Failed to connect to the server (-6). */
        CONNECT,
        /** Failed to perform SSL handshake (-11). */
        FAILED_SSL_HANDSHAKE,
        /** Generic file error (-13). */
        FILE,
        /** File not found (-14). */
        FILE_NOT_FOUND,
        /** Server or proxy hostname lookup failed (-2). */
        HOST_LOOKUP,
        /** Failed to read or write to the server (-7). */
        IO,
        /** User authentication failed on proxy (-5). */
        PROXY_AUTHENTICATION,
        /** Too many redirects (-9). */
        REDIRECT_LOOP,
        /** Connection timed out (-8). */
        TIMEOUT,
        /** Too many requests during this load (-15). */
        TOO_MANY_REQUESTS,
        /** Generic error (-1). */
        UNKNOWN,
        /** Resource load was cancelled by Safe Browsing (-16). */
        UNSAFE_RESOURCE,
        /** Unsupported authentication scheme (-3). */
        UNSUPPORTED_AUTH_SCHEME,
        /** Unsupported URI scheme (-10). */
        UNSUPPORTED_SCHEME,
        /** Threat detected: page can cause user billing. */
        SAFE_BROWSING_THREAT_BILLING,
        /** Threat detected: page hosts malware. */
        SAFE_BROWSING_THREAT_MALWARE,
        /** Threat detected: page hosts phishing. */
        SAFE_BROWSING_THREAT_PHISHING,
        /** Threat detected: generic threat. */
        SAFE_BROWSING_THREAT_UNKNOWN,
        /** Threat detected: page hosts unwanted software. */
        SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE,
        /** An uncaught JavaScript exception occurred in the
         * WebUI webpage. */
        JAVASCRIPT_EXCEPTION,
        /** A unspecified JavaScript error occurred. */
        ERROR_EVENT,
        /** A [WebUIView] that was created with a different URL
         * than the one provided in WebUIScreen. */
        PREFETCHED_URL_MISMATCH
        /**
         * Ends the entry list; the companion object cannot follow the last entry without it.
         */
        ;
        companion object {
            /**
             * Maps a code reported by WebViewClient to an ErrorCode, for example -8 to TIMEOUT.
             * Any other code, such as 42, falls back to UNKNOWN, the same value as ERROR_UNKNOWN
             * (-1), so the two cannot be told apart. JAVASCRIPT_EXCEPTION, ERROR_EVENT and
             * PREFETCHED_URL_MISMATCH are never returned here.
             */
            fun fromCode(code: Int): ErrorCode {
                return when (code) {
                    // Each branch compares against a platform constant rather than a literal, so
                    // the mapping follows the values WebViewClient defines.
                    WebViewClient.ERROR_AUTHENTICATION -> AUTHENTICATION
                    WebViewClient.ERROR_BAD_URL -> BAD_URL
                    WebViewClient.ERROR_CONNECT -> CONNECT
                    WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> FAILED_SSL_HANDSHAKE
                    WebViewClient.ERROR_FILE -> FILE
                    WebViewClient.ERROR_FILE_NOT_FOUND -> FILE_NOT_FOUND
                    WebViewClient.ERROR_HOST_LOOKUP -> HOST_LOOKUP
                    WebViewClient.ERROR_IO -> IO
                    WebViewClient.ERROR_PROXY_AUTHENTICATION -> PROXY_AUTHENTICATION
                    WebViewClient.ERROR_REDIRECT_LOOP -> REDIRECT_LOOP
                    WebViewClient.ERROR_TIMEOUT -> TIMEOUT
                    WebViewClient.ERROR_TOO_MANY_REQUESTS -> TOO_MANY_REQUESTS
                    WebViewClient.ERROR_UNKNOWN -> UNKNOWN
                    WebViewClient.ERROR_UNSAFE_RESOURCE -> UNSAFE_RESOURCE
                    WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> UNSUPPORTED_AUTH_SCHEME
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME -> UNSUPPORTED_SCHEME
                    // ERROR_* constants are negative while SAFE_BROWSING_THREAT_* constants are
                    // zero or positive, so both kinds share one when without a branch shadowing
                    // another.
                    WebViewClient.SAFE_BROWSING_THREAT_BILLING -> SAFE_BROWSING_THREAT_BILLING
                    WebViewClient.SAFE_BROWSING_THREAT_MALWARE -> SAFE_BROWSING_THREAT_MALWARE
                    WebViewClient.SAFE_BROWSING_THREAT_PHISHING -> SAFE_BROWSING_THREAT_PHISHING
                    WebViewClient.SAFE_BROWSING_THREAT_UNKNOWN -> SAFE_BROWSING_THREAT_UNKNOWN
                    WebViewClient.SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE -> SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE
                    else -> UNKNOWN
                }
            }
        }
    }
}
