/*
 * Declares a private IntDef that lists the two stop-foreground flags of Service.
 */
package com.brivirel.ktandroid.support.v4.app

import android.app.Service
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Lint accepts only these two constants for a parameter marked with this annotation.
 */
@IntDef(
        Service.STOP_FOREGROUND_REMOVE,
        Service.STOP_FOREGROUND_DETACH
)
@Target(VALUE_PARAMETER)
@Retention(SOURCE)
private annotation class StopForegroundFlag
