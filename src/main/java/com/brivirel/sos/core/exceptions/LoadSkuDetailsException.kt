/*
 * An SosException that also carries an error code, null when none is given.
 */
package com.brivirel.sos.core.exceptions

class LoadSkuDetailsException(message: String?, val errorCode: Int? = null) : SosException(message)
