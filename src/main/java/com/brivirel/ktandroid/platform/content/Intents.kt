/*
 * Private builders for an explicit Intent to a reified class T, optionally with an action or
 * extras, plus a public helper that reads the content Uris a picker returned.
 */
package com.brivirel.ktandroid.platform.content

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

private inline fun <reified T> Context.intent(): Intent {
    return Intent(this, T::class.java)
}

private inline fun <reified T> Context.intent(action: String?): Intent {
    return Intent(this, T::class.java).setAction(action)
}

private inline fun <reified T> Context.intent(extras: Bundle?): Intent {
    return Intent(this, T::class.java).putExtras(extras ?: Bundle())
}

private inline fun <reified T> Context.intent(initExtras: Bundle.() -> Unit): Intent {
    return Intent(this, T::class.java).putExtras(Bundle().apply(initExtras))
}

private inline fun <reified T> Context.intent(
    capacity: Int,
    initExtras: Bundle.() -> Unit
): Intent {
    return Intent(this, T::class.java).putExtras(Bundle(capacity).apply(initExtras))
}

/**
 * A single data Uri takes precedence over clipData; otherwise each clip item's uri is collected in
 * order, and null means the intent carried neither.
 */
fun Intent.getPickData(): List<Uri>? {
    this.data?.let {
        return listOf(it)
    }
    clipData?.let { clip ->
        if (clip.itemCount == 0) return emptyList()
        return List(clip.itemCount) { index ->
            clip.getItemAt(index).uri
        }
    }

    return null
}
