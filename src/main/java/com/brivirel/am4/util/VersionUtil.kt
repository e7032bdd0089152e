package com.brivirel.am4.util

import kotlin.math.pow

object VersionUtil {

    private const val MAX_SEGMENT_COUNT = 3

    /**
     * Convert application version to comparable number.
     * Format has to be `%d.%d.%d[-%s]`, e.g. 1.2.196-release, 1.2.196, 11.11.196.
     * Each segment has to be less than 1000.
     * @param versionName application version
     * @return numerical representation of the version, or 0 if
     *         exception occurs
     */
    fun getNumericalVersion(versionName: String): Int {
        try {
            // Everything from the first dash on is dropped as a postfix.
            val lastDashIndex = versionName.indexOf('-')
            val nameWithoutPostfix =
                if (lastDashIndex != -1) versionName.substring(0, lastDashIndex) else versionName
            val segments = nameWithoutPostfix.segments()
            if (segments.isNotEmpty()) {
                return calculateVersion(segments)
            }
        } catch (t: Throwable) {
            Am4Log.e("Incorrect version format: version=$versionName", t)
        }
        return 0
    }

    private fun String.segments(): List<String> {
        return split("\\.".toRegex()).toList()
    }

    private fun calculateVersion(segments: List<String>): Int {
        val segmentsCount = MAX_SEGMENT_COUNT.coerceAtMost(segments.size)
        var result = 0
        for (i in 0 until segmentsCount) {
            val segment = segments[i].toInt()
            // Keeps each segment inside its three-digit slot; this or a non-numeric segment
            // throws, and the caller returns 0.
            require(segment < 1000)
            // 1.2.196 gives 1*1000000 + 2*1000 + 196 = 1002196; segments after the third are
            // ignored.
            result += segment * 1000.0.pow((MAX_SEGMENT_COUNT - i - 1).toDouble()).toInt()
        }
        return result
    }
}
