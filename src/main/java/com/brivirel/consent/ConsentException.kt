package com.brivirel.consent

/**
 * The consent SDK could not start or could not show its UI.
 */
class ConsentException(message: String, cause: Throwable? = null) : Exception(message, cause)
