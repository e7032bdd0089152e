package com.brivirel.am4.core.remote

/**
 * An unsuccessful response from the am4 server: its HTTP status code and error text.
 */
class ResponseException(val code: Int, message: String) : Exception(message)
