package com.brivirel.android.verification.data

/**
 * A store period in ISO 8601 form ("P1W", "P3M", "P1Y"; "" for none). For price comparison a
 * month counts 30 days and a year 365.
 */
class Period(val string: String) {

    /** Length in the period's own unit, summed over its parts in days when it mixes units. */
    val duration: Int
    val unit: Char?

    init {
        val parts = PART.findAll(string).map { it.groupValues[1].toInt() to it.groupValues[2][0] }.toList()
        if (parts.size == 1) {
            duration = parts[0].first
            unit = parts[0].second
        } else {
            duration = parts.sumOf { it.first * daysIn(it.second) }
            unit = if (parts.isEmpty()) null else 'D'
        }
    }

    val isEmpty: Boolean
        get() = duration == 0

    val totalDays: Period
        get() = Period(if (isEmpty) "" else "P${duration * daysIn(unit!!)}D")

    override fun equals(other: Any?) = other is Period && other.string == string

    override fun hashCode() = string.hashCode()

    override fun toString() = string

    private companion object {
        val PART = Regex("(\\d+)([DWMY])")

        fun daysIn(unit: Char) = when (unit) {
            'W' -> 7
            'M' -> 30
            'Y' -> 365
            else -> 1
        }
    }
}
