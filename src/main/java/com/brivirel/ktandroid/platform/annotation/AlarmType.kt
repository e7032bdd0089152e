package com.brivirel.ktandroid.platform.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Denotes that the value should specify an alarm type such as AlarmManager.ELAPSED_REALTIME or AlarmManager.RTC.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.VALUE_PARAMETER
)
/**
 * SOURCE retention drops this marker at compile time, so nothing can read it at runtime.
 */
annotation class AlarmType
