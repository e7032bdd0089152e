// Stand-in for the Google Play store module of the billing abstraction (the Play Billing client and
// its response codes), which can't be had here. Its client answers as a store where the user has paid
// for nothing: no purchases are owned and a purchase attempt grants nothing. Product details come from
// the store catalogue file (see StandInStoreCatalogue).
package com.brivirel.android.billing.gp.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner

class GooglePlayBillingClientFactory : BillingClientFactory {

    override val responseCodeDefiner: ResponseCodeDefiner = PlayResponseCodes

    override fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient =
        StandInBillingClient(StandInStoreCatalogue.load(), purchasesUpdatedListener)
}

/**
 * Play Billing's response codes.
 */
object PlayResponseCodes : ResponseCodeDefiner {
    const val SERVICE_TIMEOUT = -3
    const val SERVICE_DISCONNECTED = -1
    const val OK = 0
    const val USER_CANCELED = 1
    const val SERVICE_UNAVAILABLE = 2
    const val BILLING_UNAVAILABLE = 3
    const val ITEM_UNAVAILABLE = 4
    const val ITEM_ALREADY_OWNED = 7
    const val NETWORK_ERROR = 12

    override fun isOk(responseCode: Int) = responseCode == OK

    override fun isUserCanceled(responseCode: Int) = responseCode == USER_CANCELED

    override fun isNetworkError(responseCode: Int) = responseCode == SERVICE_TIMEOUT ||
        responseCode == SERVICE_DISCONNECTED || responseCode == SERVICE_UNAVAILABLE || responseCode == NETWORK_ERROR

    override fun isItemAlreadyOwned(responseCode: Int) = responseCode == ITEM_ALREADY_OWNED
}
