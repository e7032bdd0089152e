/*
 * Defines a marker annotation with no members that tags layout direction values where they are
 * used.
 */
package com.brivirel.ktandroid.support.v4.annotation

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.*
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Annotation to restrict value to be [androidx.core.view.ViewCompat.LAYOUT_DIRECTION_LTR] or [androidx.core.view.ViewCompat.LAYOUT_DIRECTION_RTL].
 */
@Target(
    FIELD,
    FUNCTION,
    LOCAL_VARIABLE,
    PROPERTY_GETTER,
    VALUE_PARAMETER
)
/**
 * SOURCE retention keeps it out of the bytecode, so it has no runtime effect.
 */
@Retention(SOURCE)
annotation class LayoutDirectionMode
