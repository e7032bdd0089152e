/*
 * Adds a Configuration extension property that delegates to ConfigurationCompat.getLocales.
 */
package com.brivirel.ktandroid.support.v4.os

import android.content.res.Configuration

import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

val Configuration.localesCompat : LocaleListCompat
get() = ConfigurationCompat.getLocales(this)
