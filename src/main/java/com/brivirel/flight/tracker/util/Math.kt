/*
 * Rounds Floats to multiples of n, compares Floats by relative difference below 1e-6, and gives
 * the smaller angle between two headings, e.g. 350 and 10 give min(20, 340) = 20.
 */
package com.brivirel.flight.tracker.util

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.round

fun Float.roundNumber(n: Int) = round(this / n) * n
fun Float.roundUp(n: Int) = ceil(this / n).toFloat() * n

infix fun Float.equalsFixedDelta(other: Float) = ((this / other) - 1).absoluteValue < 1E-6

fun lowerAngleBetweenAngles(alpha: Int, beta: Int): Int {
    return lowerAngleBetweenAngles(alpha.toDouble(), beta.toDouble()).toInt()
}

fun lowerAngleBetweenAngles(alpha: Double, beta: Double): Double {
    val angle = abs(alpha - beta)
    return min(360 - angle, angle)
}
