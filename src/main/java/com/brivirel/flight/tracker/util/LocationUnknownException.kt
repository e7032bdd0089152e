/*
 * Signals that the user's location could not be fetched, optionally keeping the underlying error.
 */
package com.brivirel.flight.tracker.util

class LocationUnknownException(root: Exception? = null) :
    Exception("Failed to fetch users' location", root)
