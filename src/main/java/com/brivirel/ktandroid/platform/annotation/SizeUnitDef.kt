package com.brivirel.ktandroid.platform.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Denotes that the integer parameter, field or method return value is expected
 * to contain one of TypedValue.COMPLEX_UNIT_PX, TypedValue.COMPLEX_UNIT_DIP, etc constants.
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
 * Marker only: nothing checks that the value is a unit constant, and SOURCE retention drops it.
 */
annotation class SizeUnitDef
