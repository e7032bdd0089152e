/*
 * Argument checks for span count and item size; each throws IllegalArgumentException when its
 * value is zero or negative, and the span check returns its input.
 */
package com.brivirel.ktandroid.recyclerview

private const val MIN_ITEM_SIZE_ERROR_TEXT = "Min item size must be positive."

@Throws(IllegalArgumentException::class)
private fun checkMinSpanCount(minSpanCount: Int): Int {
    require(minSpanCount > 0) { "Min span count must be positive." }
    return minSpanCount
}

@Throws(IllegalArgumentException::class)
private fun checkMinItemSize(minItemSize: Int) {
    require(minItemSize > 0) { MIN_ITEM_SIZE_ERROR_TEXT }
}
