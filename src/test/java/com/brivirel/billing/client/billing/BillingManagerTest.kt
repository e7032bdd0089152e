/*
 * Builds a BillingManager on the test application, with a listener that turns each callback into a
 * string. The main looper is idled first so that initialisation completes. The first test loads
 * product details for one known and one unknown id, then buys from an offer screen and gets error
 * 3. The second test tries to buy an unknown id and expects the load to throw. It also checks how
 * the error-message provider maps codes to the resource ids it was given.
 */
package com.brivirel.billing.client.billing

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactorySearcher
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.OfferProxyWrapper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /**
     * Callbacks are stored in arrival order. The tests check either the whole list or only its
     * last entry.
     */
    private val events = mutableListOf<String>()
    private val listener = object : BillingManager.Listener {
        override fun onProductPurchased(purchase: Purchase, isSubscription: Boolean) {
            events += "purchased ${purchase.sku}"
        }

        override fun onPurchaseError(errorCode: Int, error: Throwable?) {
            events += "error $errorCode"
        }

        override fun onInitialized() {
            events += "initialized"
        }
    }
    /**
     * JUnit creates a new instance for each test method, so every test starts with its own manager
     * and an empty events list.
     */
    private val manager = BillingManager(RuntimeEnvironment.getApplication(), listener)
    private val info = OperationInfo("screen", "start", null)

    /**
     * The manager's callbacks and coroutine results are posted to the main looper, so each async
     * step is followed by this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun productsComeFromTheStoreAndBuyingGrantsNothing() {
        idle()
        // The manager reports onInitialized only after the looper has run.
        assertEquals(listOf("initialized"), events)

        // With Unconfined, the coroutine runs on the test thread until its first suspension. The
        // idle() that follows finishes it, so getCompleted() finds a result instead of throwing
        // IllegalStateException.
        val loading = GlobalScope.async(Dispatchers.Unconfined) {
            manager.getProductDetails(Products(listOf("com.brivirel.flight.tracker.01y_2999", "not.in.store"), emptyList()), info)
        }
        idle()
        // single() requires exactly one subscription detail, so the unknown id must produce none.
        val subscription = loading.getCompleted().subscriptionsDetails.single()
        assertEquals("$29.99", subscription.skuDetails.price)
        assertEquals(365, subscription.skuDetails.periodInDays)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // Bought from an offer screen: its analytics hear of the checkout, the store still refuses.
        manager.withContext(OfferProxyWrapper(OfferScreenType.DEFAULT, "start"))
            .purchase(activity, SkuDetailsPurchaseInfo(subscription.skuDetails, "screen", "start", null, true, null))
        idle()

        // The listener's last call is error 3. Nothing is owned, and the free trial still counts
        // as unused.
        assertEquals("error 3", events.last())
        assertTrue(manager.listAllOwnedPurchases().isEmpty())
        assertEquals(false, manager.isFreeTrialUsed("com.brivirel.flight.tracker.01y_2999"))
    }

    @Test
    fun anUnknownProductCannotBeBoughtAndShowsTheCommonMessage() {
        idle()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        val buying = GlobalScope.async(Dispatchers.Unconfined) {
            // runCatching turns the thrown exception into a Result, so the Deferred completes
            // normally and the error is read through exceptionOrNull.
            runCatching {
                manager.loadDetailsAndPurchase(activity, PurchaseInfo("not.in.store", "screen", "start", null, true, null))
            }
        }
        idle()
        assertTrue(buying.getCompleted().exceptionOrNull() is LoadSkuDetailsException)

        // The provider is created with the resource ids 1, 2 and 3. Code 1 gives null, 12 gives 2,
        // 7 gives 3, and 3 gives 1.
        val messages = PurchaseErrorMessageProviderFactorySearcher().search().create(1, 2, 3)
        assertEquals(null, messages.providePurchaseErrorResId(1))
        assertEquals(2, messages.providePurchaseErrorResId(12))
        assertEquals(3, messages.providePurchaseErrorResId(7))
        assertEquals(1, messages.providePurchaseErrorResId(3))
    }
}
