/*
 * A contract for looking up billing warning texts as string resource IDs.
 */
package com.brivirel.sos.core.billing.lokalization

import androidx.annotation.StringRes

interface BillingMessages {
    @get:StringRes
    val subsNotSupported: Int

    @get:StringRes
    val noAccount: Int
}
