/*
 * Lists the string resources shown when no billing account exists and when subscriptions are not
 * supported.
 */
package com.brivirel.sos.core.lokalization

import androidx.annotation.StringRes

interface BillingMessages {
    @get:StringRes
    val noAccount: Int

    @get:StringRes
    val subsNotSupported: Int
}
