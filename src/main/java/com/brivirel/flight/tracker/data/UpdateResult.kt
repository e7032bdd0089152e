/*
 * Carries the outcome of an update as a success flag plus an optional Throwable.
 */
package com.brivirel.flight.tracker.data

data class UpdateResult(val success: Boolean, val error: Throwable?)
