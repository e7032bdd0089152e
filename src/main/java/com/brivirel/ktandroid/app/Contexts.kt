/*
 * Context helpers for launching intents and loading drawables; startChooser starts a chooser only
 * when several activities match, or else the intent itself, and reports whether anything started.
 */
package com.brivirel.ktandroid.app

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import com.brivirel.ktandroid.app.intent.createChooser
import com.brivirel.ktandroid.support.v4.content.getDrawableCompat

fun Context.startChooser(
    intent: Intent,
    chooserTitleRes: Int,
    intentSender: IntentSender? = null
): Boolean =
    startChooser(intent, getText(chooserTitleRes), intentSender)

fun Context.startChooser(
    intent: Intent,
    chooserTitle: CharSequence? = null,
    intentSender: IntentSender? = null
): Boolean {
    // From API 23, MATCH_ALL asks for unfiltered results.
    val resolveInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_ALL
        )
    } else {
        packageManager.queryIntentActivities(intent, 0)
    }

    return (if (resolveInfoList.size > 1) {
        intent.createChooser(chooserTitle, intentSender)
    } else {
        // With one or no match, the intent starts only if an activity resolves; otherwise false is
        // returned.
        intent.resolveActivity(packageManager)?.let { intent }
    })?.apply {
        startActivity(this)

        // On API 22 and below the sender is fired here, after starting.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && intentSender != null) {
            intentSender.sendIntent(this@startChooser, 0, null, null, null)
        }
    } != null
}

fun Context.requireDrawable(id: Int): Drawable {
    // A missing id throws, e.g. 17 prints as 0x00000011.
    return getDrawableCompat(id)
        ?: throw IllegalArgumentException("Drawable for id 0x%08X not found".format(id))
}
