/*
 * Contract for credentials that describe themselves as a string-keyed parameter map.
 */
package com.brivirel.platforms.auth.model.credentials

internal interface Credentials {
    fun parameters(): Map<String, Any>
}
