/*
 * Gets the primary locale: the locale list's first entry from API 24, else the deprecated field.
 */
package com.brivirel.ktandroid.platform.content.res

import android.content.res.Configuration
import android.os.Build

import java.util.Locale

fun Configuration.currentLocale(): Locale =
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    locales[0]
  } else {
    @Suppress("DEPRECATION")
    locale
  }
