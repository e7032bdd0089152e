package com.brivirel.android.billing.abstraction.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.NoBillingException
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner

/**
 * Builds the client of one store; each store module has one, found by its class name.
 */
interface BillingClientFactory {
    val responseCodeDefiner: ResponseCodeDefiner

    fun create(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient
}

/**
 * Finds the store module in the app: Google Play first, then Huawei.
 */
class BillingClientFactorySearcher {

    fun search(): BillingClientFactory =
        FACTORIES.firstNotNullOfOrNull { name ->
            runCatching { Class.forName(name).getDeclaredConstructor().newInstance() as BillingClientFactory }
                .getOrNull()
        } ?: throw NoBillingException()

    companion object {
        const val GOOGLE_CLIENT_FACTORY = "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory"
        const val HUAWEI_CLIENT_FACTORY = "com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory"
        private val FACTORIES = listOf(GOOGLE_CLIENT_FACTORY, HUAWEI_CLIENT_FACTORY)
    }
}
