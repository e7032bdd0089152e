package com.brivirel.device.info

import java.util.Locale

/**
 * Sets the locale that [DeviceInfo] reads and returns the one it had. DeviceInfo keeps the first application that
 * touched it, which in a test run is an earlier test's, so a test's own locale qualifiers don't reach it.
 */
fun setDeviceLocale(locale: Locale): Locale {
    val configuration = DeviceInfo.context.resources.configuration
    return configuration.locales[0].also { configuration.setLocale(locale) }
}
