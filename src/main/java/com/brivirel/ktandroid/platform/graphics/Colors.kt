package com.brivirel.ktandroid.platform.graphics

import java.util.Locale

/**
 * Formats int value representing RGB value into a String in format "#RRGGBB" with hex values.
 */
fun Int.asHexRgbColor(): String = String.format(Locale.US, "#%06X", this and 0xFFFFFF)

/**
 * Formats int value representing ARGB value into a String in format "#AARRGGBB" with hex values.
 */
fun Int.asHexArgbColor(): String = String.format(Locale.US, "#%08X", this.toLong() and 0xFFFFFFFF)
