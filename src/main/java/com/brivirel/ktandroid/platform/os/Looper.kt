package com.brivirel.ktandroid.platform.os

import android.os.Looper

/**
 * Returns if the current code is being executed on the main thread.
 */
val isMainThread: Boolean
  get() = Looper.myLooper() === Looper.getMainLooper()
