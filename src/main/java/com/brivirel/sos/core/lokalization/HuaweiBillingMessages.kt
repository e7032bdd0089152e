/*
 * Supplies the string resource IDs that BillingMessagesProvider returns when HUAWEI_CLIENT_FACTORY
 * is on the classpath.
 */
package com.brivirel.sos.core.lokalization

import com.brivirel.flight.tracker.R

internal class HuaweiBillingMessages : BillingMessages {
    override val subsNotSupported: Int = R.string.sos_huawei_subscriptions_not_supported
    override val noAccount: Int = R.string.sos_huawei_services_warning
}
