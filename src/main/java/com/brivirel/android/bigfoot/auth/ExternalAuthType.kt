/*
 * Names the sign-in method: one of three fixed objects, or a Custom label that defaults to
 * "custom".
 */
package com.brivirel.android.bigfoot.auth

sealed class ExternalAuthType {

    object Email : ExternalAuthType()

    object Google : ExternalAuthType()

    object Facebook : ExternalAuthType()

    class Custom(val type: String = "custom") : ExternalAuthType()
}
