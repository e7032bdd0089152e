package com.brivirel.android.analytics

import android.content.Context
import android.util.Log
import timber.log.Timber

/**
 * The platform libraries' Timber tree: writes to Logcat with the calling class as tag. With debug
 * off only warnings and errors are written.
 */
class PlatformsTimberTree(context: Context, private val debug: Boolean) : Timber.DebugTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = debug || priority >= Log.WARN
}
