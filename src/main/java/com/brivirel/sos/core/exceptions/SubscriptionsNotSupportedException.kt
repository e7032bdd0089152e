/*
 * An SosException subtype with only a message; its type names the case.
 */
package com.brivirel.sos.core.exceptions

class SubscriptionsNotSupportedException(message: String?) : SosException(message)
