/*
 * Switches a suspend block onto the main, IO or default dispatcher, suspends the caller until it
 * finishes and returns the block's result.
 */
package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> ui(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main, block)

suspend fun <T> io(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.IO, block)

suspend fun <T> default(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Default, block)
