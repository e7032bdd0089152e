/*
 * Common base of the offer module's errors, so callers can catch all of them together.
 */
package com.brivirel.sos.core.exceptions

open class SosException(message: String?) : Exception(message)
