package com.brivirel.bigfoot.util

/**
 * Puts the value only when it is not null.
 */
fun MutableMap<String, String>.putSafe(key: String, value: String?) {
    if (value != null) put(key, value)
}
