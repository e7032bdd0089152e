package com.brivirel.android.sessiontracker.trigger

/**
 * A trigger to store: due after [startOffset], then every [interval], in sessions (intervalUnit 1)
 * or days (2), up to [repeatCount] times unless [repeatMode] is 2.
 */
class TriggerRequest(
    val tag: String,
    val group: String,
    val startOffset: Long,
    val interval: Long,
    val repeatCount: Long,
    val repeatMode: Long,
    val intervalUnit: Long = 1
)
