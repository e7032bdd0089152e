/*
 * An SosException subtype that carries only its message.
 */
package com.brivirel.sos.core.exceptions

class LoadProductsDataException(message: String?) : SosException(message)
