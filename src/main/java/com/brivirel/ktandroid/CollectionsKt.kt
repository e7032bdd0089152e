/*
 * Adds small helpers over Kotlin and java.util collections: adding primitive arrays to boxed
 * mutable collections, clearing and refilling, joining map entries into a string, shallow copies,
 * swapping and first-match-or-default search. For each primitive type, plusAssign and the vararg
 * addAll both forward to addAllFromArray, which does the adding.
 */
package com.brivirel.ktandroid

import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashMap
import java.util.HashSet

/**
 * Collections.singletonMap returns an immutable one-entry map, so put or remove on it throw
 * UnsupportedOperationException.
 */
fun <K, V> singletoneMap(key: K, value: V): Map<K, V> {
    return Collections.singletonMap(key, value)
}

/**
 * The reified E supplies the class to EnumSet.noneOf, so a call with no values still returns a
 * typed empty set.
 */
private inline fun <reified E : Enum<E>> enumSetOf(vararg values: E): EnumSet<E> {
    return EnumSet.noneOf(E::class.java).apply {
        addAll(values)
    }
}

/**
 * Pairs are applied in order, so a later pair with the same key wins; for example (A to 1, A to 2)
 * gives {A=2}.
 */
private inline fun <reified K : Enum<K>, V> enumMapOf(vararg values: Pair<K, V>): EnumMap<K, V> {
    return EnumMap<K, V>(K::class.java).apply {
        values.forEach { this[it.first] = it.second }
    }
}

/**
 * Each value is boxed and added one at a time, so the collection's own add rules apply; a Set, for
 * example, keeps one copy of repeated values.
 */
fun MutableCollection<Byte>.addAllFromArray(values: ByteArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Byte>.plusAssign(values: ByteArray) {
    addAllFromArray(values)
}

/**
 * The vararg arrives as a ByteArray and is forwarded as is; calling addAll() with no arguments
 * adds nothing.
 */
fun MutableCollection<Byte>.addAll(vararg values: Byte) {
    addAllFromArray(values)
}

fun MutableCollection<Short>.addAllFromArray(values: ShortArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Short>.plusAssign(values: ShortArray) {
    addAllFromArray(values)
}

fun MutableCollection<Short>.addAll(vararg values: Short) {
    addAllFromArray(values)
}

fun MutableCollection<Int>.addAllFromArray(values: IntArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Int>.plusAssign(values: IntArray) {
    addAllFromArray(values)
}

fun MutableCollection<Int>.addAll(vararg values: Int) {
    addAllFromArray(values)
}

fun MutableCollection<Long>.addAllFromArray(values: LongArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Long>.plusAssign(values: LongArray) {
    addAllFromArray(values)
}

fun MutableCollection<Long>.addAll(vararg values: Long) {
    addAllFromArray(values)
}

fun MutableCollection<Char>.addAllFromArray(values: CharArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Char>.plusAssign(values: CharArray) {
    addAllFromArray(values)
}

fun MutableCollection<Char>.addAll(vararg values: Char) {
    addAllFromArray(values)
}

fun MutableCollection<Float>.addAllFromArray(values: FloatArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Float>.plusAssign(values: FloatArray) {
    addAllFromArray(values)
}

fun MutableCollection<Float>.addAll(vararg values: Float) {
    addAllFromArray(values)
}

fun MutableCollection<Double>.addAllFromArray(values: DoubleArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Double>.plusAssign(values: DoubleArray) {
    addAllFromArray(values)
}

fun MutableCollection<Double>.addAll(vararg values: Double) {
    addAllFromArray(values)
}

fun MutableCollection<Boolean>.addAllFromArray(values: BooleanArray) {
    values.forEach { add(it) }
}

operator fun MutableCollection<Boolean>.plusAssign(values: BooleanArray) {
    addAllFromArray(values)
}

fun MutableCollection<Boolean>.addAll(vararg values: Boolean) {
    addAllFromArray(values)
}

/**
 * Clears first and then adds, so the receiver ends up holding only the given items.
 */
fun <T> MutableCollection<T>.replaceAll(items: Collection<T>) {
    clear()
    addAll(items)
}

fun <T> MutableCollection<T>.replaceAll(items: Array<T>) {
    clear()
    addAll(items)
}

/**
 * Adapts the two-argument transform to the entries' joinToString; with a null transform each entry
 * uses its own toString. For example, {a=1, b=2, c=3} with limit 2 and { k, v -> "$k:$v" } gives
 * "a:1, b:2, ...".
 */
fun <K, V> Map<K, V>.joinToString(
        divider: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((K, V) -> CharSequence)? = null
): String = entries.joinToString(divider, prefix, postfix, limit, truncated, transform?.let { { entry -> it(entry.key, entry.value) }})

/**
 * These copies are shallow: the new container is separate, but its elements are shared; the Set
 * and Map copies go into a HashSet or HashMap, which lose iteration order.
 */
fun <T> List<T>.copyOfList(): List<T> = ArrayList(this)

fun <T> MutableList<T>.copyOfMutableList(): List<T> = ArrayList(this)

fun <T> Set<T>.copyOfSet(): Set<T> = HashSet(this)

fun <T> MutableSet<T>.copyOfMutableSet(): Set<T> = HashSet(this)

fun <K, V> Map<K, V>.copyOfOfMap(): Map<K, V> = HashMap(this)

private fun <K, V> MutableMap<K, V>.copyOfMutableMap(): Map<K, V> = HashMap(this)

fun <K : Enum<K>, V> EnumMap<K, V>.copyOf(): EnumMap<K, V> = EnumMap(this)

/**
 * Collections.swap throws IndexOutOfBoundsException if either index is outside the list.
 */
fun <E> MutableList<E>.swap(i: Int, j: Int) = Collections.swap(this, i, j)

/**
 * Stops at the first element, in iteration order, that matches; an empty iterable or no match
 * returns defaultValue.
 */
fun <T> Iterable<T>.firstOrDefault(defaultValue: T, predicate: (T) -> Boolean): T {
    for (element in this) if (predicate(element)) return element
    return defaultValue
}
