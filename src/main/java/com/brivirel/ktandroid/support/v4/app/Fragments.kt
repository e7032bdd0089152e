/*
 * Shows a DialogFragment only while its manager has not yet saved state.
 */
package com.brivirel.ktandroid.support.v4.app

import androidx.fragment.app.DialogFragment

@Deprecated("Nee to check possibility to show dialog before create it")
fun DialogFragment.showSafe(tag: String): Boolean {
    // Returns false if state is already saved; error throws IllegalStateException when
    // fragmentManager is null.
    return fragmentManager?.let { manager ->
        if (!manager.isStateSaved) {
            show(manager, tag)
            true
        } else false
    } ?: error("Host fragment manager is null")
}
