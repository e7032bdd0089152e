/*
 * Returns the ActionCode whose code exactly equals the given string, otherwise null.
 */
@file:JvmName("ActionCodeKt")

package com.brivirel.flight.tracker.push.handler

fun findActionCode(code: String): ActionCode? =
    ActionCode.values().firstOrNull { it.code == code }
