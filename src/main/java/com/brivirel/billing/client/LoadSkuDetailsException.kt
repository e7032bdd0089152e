package com.brivirel.billing.client

/**
 * Product details could not be loaded; errorCode is the store's response code, when there was one.
 */
class LoadSkuDetailsException(
    message: String,
    val errorCode: Int? = null
) : Exception(message)
