/*
 * Names the auth system an event belongs to, either the fixed MosaicAuth or a Custom name that
 * defaults to "custom".
 */
package com.brivirel.android.bigfoot.auth

sealed class ExternalAuthSystem {

    object MosaicAuth : ExternalAuthSystem()

    class Custom(val system: String = "custom") : ExternalAuthSystem()
}
