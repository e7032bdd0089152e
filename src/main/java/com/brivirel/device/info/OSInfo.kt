package com.brivirel.device.info

import android.os.Build

/**
 * The operating system the app runs on.
 */
object OSInfo {
    @JvmStatic
    fun getOsName(): String = "android"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}
