package com.brivirel.ktandroid.platform.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Denotes that the value represents the range allowed for a color component.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.VALUE_PARAMETER
)
/**
 * Unlike AlarmType, PROPERTY is a target here, so it may mark a Kotlin property directly.
 */
annotation class ColorRange
