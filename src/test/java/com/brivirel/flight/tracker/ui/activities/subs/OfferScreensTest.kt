/*
 * Drives offer screens from a spot to a purchase. Each test calls Sos.show or opens a deep link,
 * then takes the recorded activity start with startedOffer or an idle loop of its own. It builds
 * the activity from that intent with Robolectric and waits on the main looper with idleMainUntil,
 * because products, listeners and events arrive after background work. Results are read from the
 * Koin singletons in GlobalContext and from a BigFoot logger. PayingStore is a Robolectric shadow
 * of StandInBillingClient that only the paid-purchase test turns on through @Config.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.gp.init.client.PlayResponseCodes
import com.brivirel.android.billing.gp.init.client.StandInBillingClient
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.OfferScreenEvent
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.campaign.subs.SubsCampaignState
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.platforms.ScreenId
import com.brivirel.flight.tracker.platforms.houston.HoustonSpotData
import com.brivirel.flight.tracker.platforms.houston.LtoOption
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.main.MainActivity
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.lto.LtoScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.promo.PromoBadgesOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.promo.PromoBadgesScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.switcher.SwitcherOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.switcher.SwitcherScreenVariant
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferActivity
import com.brivirel.flight.tracker.ui.activities.subs.twobuttons.TwoButtonsOfferViewModel
import com.brivirel.flight.tracker.ui.activities.subs.webui.WebPaywallActivity
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import com.brivirel.sos.Sos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's start sets up Sos with the chooser; a spot then opens its offer screen, which lists the
 * products of the billing stand-in, and buying there grants nothing; with a store where the user
 * pays (set by this test), the purchase makes the user premium and closes the subscription campaign.
 * The subscription deep link opens the paywall of its spot. The offer's shown, purchase and closed
 * events reach BigFoot as one series.
 */
@RunWith(RobolectricTestRunner::class)
class OfferScreensTest {

    /**
     * This is a getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls until the application's shadow records an activity start and returns that intent.
     * nextStartedActivity removes the intent from the queue, so each call yields the next start.
     */
    private fun startedOffer(): Intent {
        var started: Intent? = null
        // A single idle is not enough because the start comes after background work, so the loop
        // idles and sleeps for up to 30 seconds.
        idleMainUntil(30_000) {
            started = shadowOf(app).nextStartedActivity
            started != null
        }
        // The value cannot be null here, because the loop returns only once started is set;
        // otherwise idleMainUntil throws.
        return started!!
    }

    @Test
    fun aSpotOpensTheTwoButtonsOfferWithStandInProducts() {
        // The chooser is built on the Houston config the app ships, once the start hands it over.
        Sos.show(PlanesScreenVariantChooser.Spots.RewardedVideo.spotName)

        val intent = startedOffer()
        assertEquals(TwoButtonsOfferActivity::class.java.name, intent.component?.className)
        // The rewarded-video spot reaches the offer as the source extra, spelled rewarded_video.
        assertEquals("rewarded_video", intent.getStringExtra("source"))

        // setup takes the activity through create, start and resume, so the view model begins
        // loading products.
        val activity = Robolectric.buildActivity(TwoButtonsOfferActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[TwoButtonsOfferViewModel::class.java]
        // Product details are set asynchronously, so the test waits until the LiveData holds a
        // value.
        idleMainUntil(30_000) { model.productDetailsLiveData.value != null }
        // Keying the map by SKU makes the check independent of the order of the products.
        val prices = model.productDetailsLiveData.value!!.subscriptionsDetails
            .associate { it.skuDetails.sku to it.skuDetails.price }
        assertEquals(
            mapOf("com.brivirel.flight.tracker.01m_03dt_0899" to "$8.99", "com.brivirel.flight.tracker.01y_2999" to "$29.99"),
            prices
        )

        // The first product's button and the legal text under the buttons read their words.
        val first = activity.findViewById<android.widget.TextView>(com.brivirel.flight.tracker.R.id.firstAction)!!
        assertTrue(first.text.isNotBlank() && activity.findViewById<android.widget.TextView>(com.brivirel.flight.tracker.R.id.legalText)!!.text.isNotBlank())
        val buy = activity.findViewById<android.view.View>(com.brivirel.flight.tracker.R.id.secondAction)!!
        // The click listener may not be set when setup finishes, so the test waits for it before
        // clicking.
        idleMainUntil { buy.hasOnClickListeners() }
        buy.performClick()
        // With the unpaid client the purchase ends in a dialog. Once that dialog shows, premium
        // must still be false.
        idleMainUntil(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(GlobalContext.get().get<AppStatePreferences>().premium)
    }

    @Test
    @Config(shadows = [PayingStore::class], instrumentedPackages = ["com.brivirel.android.billing.gp.init.client"])
    fun aPaidPurchaseOnTheOfferMakesThePremiumAndClosesTheSubsCampaign() {
        val koin = GlobalContext.get()
        Sos.show(PlanesScreenVariantChooser.Spots.RewardedVideo.spotName)
        val activity = Robolectric.buildActivity(TwoButtonsOfferActivity::class.java, startedOffer()).setup().get()

        val buy = activity.findViewById<android.view.View>(com.brivirel.flight.tracker.R.id.secondAction)!!
        idleMainUntil(30_000) { buy.hasOnClickListeners() }
        buy.performClick()
        // A paid purchase finishes the offer activity instead of showing a dialog.
        idleMainUntil(30_000) { activity.isFinishing }
        assertTrue(koin.get<AppStatePreferences>().premium)
        assertEquals(SubsCampaignState.Closed, koin.get<CampaignPreferences>().subsCampaignState)
        // No dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun theOffersEventsReachBigFootInOneSeries() {
        // A copy-on-write list lets the logger add events from any thread while the test polls the
        // size.
        val events = CopyOnWriteArrayList<BigFootEvent>()
        BigFoot.addLogger(object : BigFootLogger {
            override fun event(event: BigFootEvent) {
                // Only offer-screen and purchase-flow events are kept, so the counts below ignore
                // all other analytics.
                if (event is OfferScreenEvent || event is PurchaseFlow) events.add(event)
            }

            override fun setProperty(key: String, value: String) = Unit
        })
        Sos.show(PlanesScreenVariantChooser.Spots.RewardedVideo.spotName)
        val activity = Robolectric.buildActivity(TwoButtonsOfferActivity::class.java, startedOffer()).setup().get()
        // The first event, offer_shown, is sent once the screen opens.
        idleMainUntil(30_000) { events.size == 1 }
        // The stand-in store is unpaid: the purchase started on the offer fails.
        val buy = activity.findViewById<android.view.View>(com.brivirel.flight.tracker.R.id.secondAction)!!
        idleMainUntil(30_000) { buy.hasOnClickListeners() }
        buy.performClick()
        // The click adds two events, purchase_started and purchase_failed.
        idleMainUntil(30_000) { events.size == 3 }
        activity.closeOffer()
        // closeOffer adds the fourth event, offer_closed.
        idleMainUntil(30_000) { events.size == 4 }

        val screenId = ViewModelProvider(activity)[TwoButtonsOfferViewModel::class.java].getAnalyticsScreenId()
        assertEquals(listOf("offer_shown", "purchase_started", "purchase_failed", "offer_closed"), events.map { it.name })
        val started = (events[1] as PurchaseFlow.Started).product
        // The second button buys the yearly product, whose period is P1Y, the ISO-8601 form of one
        // year.
        assertEquals("com.brivirel.flight.tracker.01y_2999" to "P1Y", started.productId to started.period)
        // The failure carries BILLING_UNAVAILABLE, because this billing client takes no payment.
        assertEquals(PlayResponseCodes.BILLING_UNAVAILABLE, (events[2] as PurchaseFlow.Failed).code)
        val screens = events.filterIsInstance<OfferScreenEvent>()
        assertTrue(screens.all { it.screenId == screenId })
        assertTrue(events.all { it.eventSource == "com.brivirel.billing.client:2.30.6" })
        // The series is gathered from both kinds of event; purchase-flow events must carry one, so
        // a missing series throws.
        val series = screens.map { it.series } + events.filterIsInstance<PurchaseFlow>().map { it.series!! }
        // All four events must share a single series id.
        assertEquals(1, series.map { it.id }.distinct().size)
        // The series records the spot as its source parameter.
        assertEquals(mapOf("source" to "rewarded_video"), series[0].params)
    }

    @Test
    fun subscriptionDeepLinkOpensTheSpotsPaywall() {
        // This is the subscription deep link, with the spot passed as the spot query parameter,
        // here deeplink.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("planeslive-app://com.brivirel.flight.tracker/subscreen?spot=deeplink"))
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        var paywall: Intent? = null
        idleMainUntil(30_000) {
            // MainActivity may start other activities first. Each of those starts is taken off the
            // queue and skipped until the paywall's start appears.
            paywall = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == WebPaywallActivity::class.java.name }
            paywall != null
        }
        // The spot from the link reaches the paywall as its trigger extra.
        assertEquals("deeplink", paywall!!.getStringExtra(WebPaywallActivity.EXTRA_TRIGGER))
    }

    @Test
    fun spotsMapToTheirConfiguredScreens() {
        // Each chooser starts from the shipped default config and changes only the screen of the
        // start spot.
        val default = HoustonSegmentConfig.getDefault()
        // The start spot keeps its products, so only the screen differs between choosers.
        val products = default.spots.start.products
        fun chooserWithStart(screen: ScreenId) = PlanesScreenVariantChooser(
            default.copy(spots = default.spots.copy(start = HoustonSpotData(screen, products))),
            GlobalContext.get().get()
        )

        // With a null Uri, the spot name alone selects the screen.
        val switcher = chooserWithStart(ScreenId.WhiteAnimatedSwitcher).chooseScreenVariant("start", null)
        assertEquals(SwitcherOfferActivity::class.java, (switcher as SwitcherScreenVariant).variantClass)
        val promo = chooserWithStart(ScreenId.PromoBadgesScreen).chooseScreenVariant("start", null)
        assertEquals(PromoBadgesOfferActivity::class.java, (promo as PromoBadgesScreenVariant).variantClass)
        // A screen no offer activity draws gives nothing, as does a spot the config doesn't know.
        assertNull(chooserWithStart(ScreenId.PlaneAndStars).chooseScreenVariant("start", null))
        assertNull(chooserWithStart(ScreenId.VanGoghAnimatedWhite).chooseScreenVariant("no such spot", null))
        // Without an LTO option the LTO spot has no screen; with one it opens the LTO offer whatever
        // the campaign's state.
        val am4Lto = PlanesScreenVariantChooser.Spots.Am4Lto.spotName
        assertNull(chooserWithStart(ScreenId.VanGoghAnimatedWhite).chooseScreenVariant(am4Lto, null))
        // This config differs from the default only in its LTO option.
        val ltoConfig = default.copy(ltoData = default.ltoData.copy(option = LtoOption.Start))
        val lto = PlanesScreenVariantChooser(ltoConfig, GlobalContext.get().get()).chooseScreenVariant(am4Lto, null)
        assertEquals(LtoOfferActivity::class.java, (lto as LtoScreenVariant).variantClass)
        // A deep link's host is looked up as a spot and wins over the spot given.
        val linked = chooserWithStart(ScreenId.PromoBadgesScreen).chooseScreenVariant(PlanesScreenVariantChooser.Spots.Settings.spotName, Uri.parse("planeslive://start"))
        // The link's host is start, whose screen is PromoBadgesScreen, although the spot given was
        // Settings.
        assertTrue(linked is PromoBadgesScreenVariant)
    }
}

/**
 * Test code only: the billing stand-in as a store where the user pays, so a purchase flow ends in
 * the product bought.
 */
@Implements(StandInBillingClient::class)
class PayingStore {
    /**
     * Robolectric injects the shadowed client here, so the shadow can reach that client's private
     * listener.
     */
    @RealObject
    private lateinit var client: StandInBillingClient

    /**
     * Replaces the client's launchBillingFlow: it answers with a purchase of the SKU in params
     * instead of the usual unpaid result.
     */
    @Implementation
    fun launchBillingFlow(activity: AppCompatActivity, params: BillingFlowParams): Boolean {
        // The listener is read by the field name purchasesUpdatedListener; renaming that field in
        // StandInBillingClient breaks this shadow.
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener>(client, "purchasesUpdatedListener")
        // The purchase is in the PURCHASED state, for the SKU being bought, and takes its
        // subscription flag from params.
        val purchase = Purchase(
            Purchase.PurchaseState.PURCHASED, params.skuDetails.sku, "token", false, activity.packageName,
            null, "order", null, System.currentTimeMillis(), params.isSubscription
        )
        // The result is posted to the main looper, so the listener runs after launchBillingFlow
        // has returned, while the test idles.
        Handler(Looper.getMainLooper()).post {
            listener.onPurchasesUpdated(BillingResult(PlayResponseCodes.OK, ""), listOf(purchase))
        }
        // Returning true tells the caller that the flow was launched.
        return true
    }
}
