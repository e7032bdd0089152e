/*
 * Wraps the error from a failed flight update, keeping it as the cause.
 */
package com.brivirel.flight.tracker.util

class UpdateFlightsException(cause: Throwable?) : Exception(cause)
