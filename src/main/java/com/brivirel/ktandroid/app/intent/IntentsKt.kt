@file:JvmName("IntentsKt")

package com.brivirel.ktandroid.app.intent

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build

/**
 * Creates an [Intent] to display the given specific [Uri].
 */
fun viewIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

/**
 * Creates an [Intent] to display the given specific [Uri].
 * @see Uri.parse
 */
fun viewIntent(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

/**
 * Creates an [Intent] which represents choices between intents
 * that can handle this one.
 * @see Intent.createChooser
 */
fun Intent.createChooser(
    title: CharSequence? = null,
    intentSender: IntentSender? = null
): Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
    // The three-argument createChooser with an IntentSender exists from API 22 (LOLLIPOP_MR1).
    Intent.createChooser(this, title, intentSender)
} else {
    // Before API 22 the intentSender is ignored, and only the title is passed.
    Intent.createChooser(this, title)
}
