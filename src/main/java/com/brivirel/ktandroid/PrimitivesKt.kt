/*
 * Compares floating-point values within a tolerance: the difference must be strictly below
 * precession, which must be finite and positive.
 */
package com.brivirel.ktandroid

import kotlin.math.abs

/**
 * For example, 1.0f.equals(1.05f, 0.1f) is true, while a gap equal to precession, or a NaN
 * operand, gives false.
 */
fun Float.equals(a: Float, precession: Float): Boolean {
    require(!precession.isInfinite() && !precession.isNaN() && precession > 0f) { "Precision must be finite positive value" }
    return abs(a - this) < precession
}

fun Double.equals(a: Double, precession: Double): Boolean {
    require(!precession.isInfinite() && !precession.isNaN() && precession > 0.0) { "Precision must be finite positive value" }
    return abs(a - this) < precession
}
