/*
 * Defines a marker annotation with no members; unlike its sibling markers, it can also annotate
 * expressions.
 */
package com.brivirel.ktandroid.support.v4.annotation

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.*
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(
    FIELD,
    EXPRESSION,
    LOCAL_VARIABLE,
    VALUE_PARAMETER,
    FUNCTION,
    PROPERTY_GETTER
)
/**
 * Discarded after compilation because of SOURCE retention.
 */
@Retention(SOURCE)
annotation class ShortcutModifier
