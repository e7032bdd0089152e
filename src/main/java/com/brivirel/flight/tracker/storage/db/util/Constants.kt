/*
 * Holds the internal sentinel row id constant for the database package.
 */
package com.brivirel.flight.tracker.storage.db.util

internal const val INVALID_ID = 0L
