/*
 * Defines a marker annotation with no members.
 */
package com.brivirel.ktandroid.support.v4.annotation

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.*
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(
    FIELD,
    FUNCTION,
    LOCAL_VARIABLE,
    PROPERTY_GETTER,
    VALUE_PARAMETER
)
/**
 * SOURCE retention drops it at compile time, so it never reaches bytecode or reflection.
 */
@Retention(SOURCE)
annotation class ImportantForAccessibility
