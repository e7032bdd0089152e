package com.brivirel.ktandroid.support.v4.provider

import android.content.Context
import android.graphics.Typeface
import android.os.CancellationSignal
import android.os.Handler

import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Request a set of FontRequest to the FontsProvider.
 *
 * <p>A typical use of this method for loading FontRequest in background is:</p>
 * <pre><code>
 * FontRequest request = new FontRequest(...);
 * // Run the query and get a FontResult object.
 * FontResult result = fetchFonts(context, params);
 * // Process the result and Retrieve ByteBuffer
 * if (result.getStatusCode() == FontResult.STATUS_SUCCESS) {
 *    // retrieve ByteBuffer for the nth FontRequest.
 *    ByteBuffer buffer = FontResult.getFonts()[n].getBuffer();
 * }
 * </code></pre>
 * <p>
 * Note that this method is blocking call. Do not call from the UI thread.
 */
fun Context.fetchFontsCompat(
        request: FontRequest,
        cancellationSignal: CancellationSignal? = null): FontsContractCompat.FontFamilyResult =
        FontsContractCompat.fetchFonts(this, cancellationSignal, request)

/**
 * Builds Typeface from an XML.
 * <p>A typical usage is:</p>
 * <pre><code>
 * FontResult result = fetchFonts(context, params);
 * if (result.getStatusCode() == FontResult.STATUS_SUCCESS) {
 *   Typeface typeface = buildTypeface(context, null /* cancellation signal */, result.getFonts());
 * } else {
 *   // do something.
 * }
 * </code></pre>
 * <p>
 * Note that this method is blocking call. Do not call this from the UI thread.
 *
 * @param fonts FontInfo array that you can get from by calling getFonts.
 * @param cancellationSignal A signal to cancel the operation in progress, or null if none.
 * @return Typeface built from a given FontInfo array or null if cannot load FontInfo.
 */
fun Context.buildTypefaceCompat(
        fonts: Array<FontsContractCompat.FontInfo>,
        cancellationSignal: CancellationSignal? = null): Typeface? =
        FontsContractCompat.buildTypeface(this, cancellationSignal, fonts)

/**
 * Creates and initiates query of fonts on a background thread, and notifies caller with
 * Typefaces when they are ready.
 *
 * A typical use of this method is:
 *
 * <code><pre>
 *     FontRequest request = new FontRequest("provider", "authority", "query", certs);
 *     new Handler().post(() -> {
 *         requestFont(context, request, new FontRequestCallback() {
 *             public void onTypefaceRetrieved(Typeface typeface) {
 *                 assert typeface != null;
 *             }
 *         }, handler);
 *     });
 * </pre></code>
 * <p>
 * In this case the caller will get a callback with Tyepface to of queried font. To handle errors,
 * you can pass in a {@link FontRequestCallback}
 *
 * @param context A context to do querying or loading
 * @param request A request for the font provider to query for this request
 * @param callback A callback from caller. The callback method will be called on the calling thread.
 *                 If the calling thread does not have a looper, it may be called from other
 *                 threads.
 * @param handler A handler to be used for callback.
 */
fun Context.requestFontCompat(
        request: FontRequest,
        callback: FontsContractCompat.FontRequestCallback,
        handler: Handler = Handler()) =
        FontsContractCompat.requestFont(this, request, callback, handler)

/**
 * Creates and initiates query of fonts on a background thread, and returns with Typefaces when they
 * are ready. A coroutine that calls this method will be suspended.
 *
 * @param context A context to do querying or loading
 * @param request A request for the font provider to query for this request.
 * @param handler A handler to be used for requesting fonts. The handler should not be the UI
 *                handler.
 * @return [Typeface] to be created for the specified request and its styles.
 * @throws [TypefaceRequestFailedException] if the font request failed
 */
suspend fun Context.requestFontCompat(request: FontRequest, handler: Handler = Handler()) =
        suspendCoroutine<Typeface> { continuation ->
            FontsContractCompat.requestFont(this, request, object : FontsContractCompat.FontRequestCallback() {

                // Exactly one of these two callbacks should fire per request. A second resume on
                // the same continuation would throw IllegalStateException.
                override fun onTypefaceRetrieved(typeface: Typeface) {
                    // The callback is delivered through handler. The default Handler() is built on
                    // the calling thread and needs a Looper there, or construction throws.
                    continuation.resume(typeface)
                }

                // A failure is turned into an exception thrown from the suspended call, so callers
                // catch TypefaceRequestFailedException instead of checking a status code. reason
                // carries the code the provider reported, unchanged.
                override fun onTypefaceRequestFailed(reason: Int) {
                    continuation.resumeWithException(TypefaceRequestFailedException(reason))
                }

            }, handler)
        }
