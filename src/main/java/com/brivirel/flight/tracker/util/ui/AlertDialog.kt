/*
 * Shows two one-button alert dialogs built from string resources on the receiving Context; the OK
 * button has no listener, so tapping it just dismisses the dialog.
 */
package com.brivirel.flight.tracker.util.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.brivirel.flight.tracker.R

fun Context.showInternetConnectionErrorDialog() {
    AlertDialog.Builder(this)
        .setTitle(R.string.no_internet_connection_dialog_title)
        .setMessage(R.string.no_internet_connection_dialog_message)
        .setPositiveButton(android.R.string.ok, null)
        .create()
        .show()
}

/**
 * Unlike the connectivity dialog, this one has only a message and no title.
 */
fun Context.showCommonErrorDialog() {
    AlertDialog.Builder(this)
        .setMessage(R.string.common_error_message)
        .setPositiveButton(android.R.string.ok, null)
        .create()
        .show()
}
