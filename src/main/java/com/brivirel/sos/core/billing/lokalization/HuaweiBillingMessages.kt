/*
 * The Huawei variant of the billing texts, mapping each message to a fixed string resource in the
 * app's resources.
 */
package com.brivirel.sos.core.billing.lokalization

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R

class HuaweiBillingMessages : BillingMessages {
    @StringRes
    override val subsNotSupported: Int = R.string.sos_huawei_subscriptions_not_supported

    @StringRes
    override val noAccount: Int = R.string.sos_huawei_services_warning
}
