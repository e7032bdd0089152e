/*
 * Text helpers that normalize Arabic-Indic digits to ASCII and capitalize words.
 */
package com.brivirel.flight.tracker.util

fun String.convertNumbersToEnglish(): String {
    return replace("١", "1")
        .replace("٢", "2")
        .replace("٣", "3")
        .replace("٤", "4")
        .replace("٥", "5")
        .replace("٦", "6")
        .replace("٧", "7")
        .replace("٨", "8")
        .replace("٩", "9")
        .replace("٠", "0")
}

/**
 * Return the copy of the original string with each word capitalized
 */
fun String.capitalizeEachWord(vararg delimiters: String = arrayOf(" ")): String {
    // Applies each delimiter in turn: split, capitalize the pieces, rejoin with a trailing
    // delimiter, then trim delimiter characters from both ends, e.g. " ab cd" becomes "Ab Cd".
    return delimiters.fold(this) { result, delim ->
        result.split(delim)
            .joinToString(
                separator = delim,
                postfix = delim
            ) { it.capitalize() }.trim(*delim.toCharArray())
    }
}
