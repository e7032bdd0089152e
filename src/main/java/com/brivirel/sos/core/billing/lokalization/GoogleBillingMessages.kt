/*
 * The Google Play variant of the billing texts, mapping each message to a fixed string resource in
 * the app's resources.
 */
package com.brivirel.sos.core.billing.lokalization

import androidx.annotation.StringRes
import com.brivirel.flight.tracker.R

class GoogleBillingMessages : BillingMessages {
    @StringRes
    override val subsNotSupported: Int = R.string.sos_google_subscriptions_not_supported

    @StringRes
    override val noAccount: Int = R.string.sos_google_services_warning
}
