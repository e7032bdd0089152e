/*
 * An SosException whose error code is required, never left out.
 */
package com.brivirel.sos.core.exceptions

class PurchaseException(message: String?, val errorCode: Int) : SosException(message)
