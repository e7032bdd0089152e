@file:JvmName("TraceUtils")

package com.brivirel.ktandroid.support.v4.os

import androidx.core.os.TraceCompat

/**
 * Runs [body] inside a trace section named [sectionName]; the section is ended even if
 * [body] throws.
 *
 * @param sectionName The name of the code section to appear in the trace.
 */
@Deprecated("Copy of android-ktx function", ReplaceWith("trace(sectionName, body)", "androidx.os.trace"))
inline fun trace(sectionName: String, body: () -> Unit) {
    TraceCompat.beginSection(sectionName)
    try {
        body.invoke()
    } finally {
        // Runs on normal return and on exception, so begin and end always pair and the section
        // never stays open.
        TraceCompat.endSection()
    }
}
