/*
 * Picks values with probability proportional to weight, keying a sorted map by cumulative totals.
 */
package com.brivirel.am4.core.chooser

import java.util.NavigableMap
import java.util.TreeMap
import kotlin.random.Random

/**
 * Generates weighted random values.
 */
internal class WeightedRandom<E>(private val random: Random = Random) {

    private val map: NavigableMap<Int, E> = TreeMap()
    private var total = 0

    fun add(weight: Int, value: E) {
        // Non-positive weights are skipped, so such values can never be drawn.
        if (weight <= 0) return
        total += weight
        map[total] = value
    }

    fun random(): E {
        // Weights 2 and 3 give keys 2 and 5; draws 1–2 map to the first value and 3–5 to the
        // second.
        val value = random.nextInt(total) + 1
        return map.ceilingEntry(value)!!.value
    }
}
