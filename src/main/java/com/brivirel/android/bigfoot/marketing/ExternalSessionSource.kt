/*
 * Names where a session came from: Push or Local objects, or a Custom name that defaults to
 * "custom".
 */
package com.brivirel.android.bigfoot.marketing

sealed class ExternalSessionSource {
    object Push : ExternalSessionSource()
    object Local : ExternalSessionSource()
    class Custom(val name: String = "custom") : ExternalSessionSource()
}
