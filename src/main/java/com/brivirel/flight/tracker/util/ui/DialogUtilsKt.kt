/*
 * Builds and immediately shows AlertDialogs from fixed string resources with one OK button, whose
 * null listener only closes the dialog; the titled variant adds a title resource.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.brivirel.flight.tracker.StringRes2

fun Context.showMessageDialog() {
    AlertDialog.Builder(this)
        .setMessage(StringRes2.messageDialogText)
        .setPositiveButton(android.R.string.ok, null)
        .create()
        .show()
}

fun Context.showTitledMessageDialog() {
    AlertDialog.Builder(this)
        .setTitle(StringRes2.titledDialogTitle)
        .setMessage(StringRes2.titledDialogMessage)
        .setPositiveButton(android.R.string.ok, null)
        .create()
        .show()
}
