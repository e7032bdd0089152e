/*
 * Resolves a screen variant from an optional spot and deep link, or returns null.
 */
package com.brivirel.sos

import android.net.Uri

import com.brivirel.sos.variant.ScreenVariant

interface ScreenVariantChooser {
    fun chooseScreenVariant(
        spot: String?,
        deepLink: Uri?
    ): ScreenVariant?
}
