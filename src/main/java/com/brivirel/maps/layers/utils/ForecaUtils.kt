/*
 * Derives a token from the current date and a private key, so it changes each day.
 */
package com.brivirel.maps.layers.utils

import com.brivirel.maps.commons.utils.toMD5
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun generateForecaToken(privateKey: String): String {
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
    // The yyyyMMdd date goes before the key. The !! throws if toMD5 returns null.
    return (dateFormat.format(Date(System.currentTimeMillis())) + privateKey).toMD5()!!
}
