package com.brivirel.am4.util

/**
 * Put `action` to the queue for sequentially execution
 * to prevent conflicts on access to the shared resource from several coroutines
 */
internal suspend fun contextQueue(action: suspend () -> Unit) = ExecutionQueue.execute(action)
