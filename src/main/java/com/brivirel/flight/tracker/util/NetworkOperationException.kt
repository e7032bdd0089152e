/*
 * An IOException whose message is built from its cause.
 */
package com.brivirel.flight.tracker.util

import java.io.IOException

/**
 * A cause with message "connect" gives "Failed to connect"; a null cause or message gives "Failed
 * to null".
 */
class NetworkOperationException(cause: Throwable?) : IOException("Failed to ${cause?.message}", cause)
