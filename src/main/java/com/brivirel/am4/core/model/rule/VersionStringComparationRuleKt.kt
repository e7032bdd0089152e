/*
 * Wraps getNumericalVersion so any exception from a malformed version is logged and becomes 0
 * instead of propagating.
 */
@file:JvmName("VersionStringComparationRuleKt")

package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.VersionUtil

internal fun VersionUtil.getNumericalVersionSafely(versionName: String): Int =
    try {
        getNumericalVersion(versionName)
    } catch (e: Exception) {
        AppLogger.logError("Incorrect version format: version=$versionName", e)
        0
    }
