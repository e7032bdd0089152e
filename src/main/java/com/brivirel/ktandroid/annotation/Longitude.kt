package com.brivirel.ktandroid.annotation

/**
 * Marks a value as a geographical longitude.
 */
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.EXPRESSION,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER
)
/**
 * SOURCE retention means the compiler discards it, so reflection can't see it.
 */
@Retention(value = AnnotationRetention.SOURCE)
annotation class Longitude
