/*
 * Wraps a favorites-sync failure, naming the method in the message.
 */
package com.brivirel.flight.tracker.util

class FavoritesSyncException(e: Exception, methodName: String) :
    Exception("$methodName failed: ", e)
