/*
 * Launches the playful paywall through its screen variant and builds the activity from the
 * recorded start intent. It then reads the Compose UI through the semantics tree: the only
 * ComposeView's first child is a ViewRootForTest, whose semantics owner lists the merged nodes. A
 * card is the first node whose text equals a price line. The test presses a card by invoking its
 * OnClick action and waits for the dialog that ends an unpaid purchase.
 */
package com.brivirel.flight.tracker.ui.activities.subs

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.activities.subs.playful.PlayfulPaywallActivity
import com.brivirel.flight.tracker.ui.activities.subs.playful.PlayfulPaywallScreenVariant
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The playful paywall, as its screen variant launches it: a card per product of the billing stand-in; buying there grants nothing. */
@RunWith(RobolectricTestRunner::class)
class PlayfulPaywallTest {

    @Test
    fun variantOpensThePaywallWithStandInProducts() {
        val app = RuntimeEnvironment.getApplication()
        val ids = listOf("com.brivirel.flight.tracker.01y_2999", "com.brivirel.flight.tracker.01m_03dt_0899")
        // launch runs for the start spot with both product ids, and the test then waits for the
        // activity start it records.
        PlayfulPaywallScreenVariant("start", ids).launch("start", null, null)
        var intent: Intent? = null
        idleMainUntil(30_000) {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        assertEquals(PlayfulPaywallActivity::class.java.name, intent!!.component?.className)

        val activity = Robolectric.buildActivity(PlayfulPaywallActivity::class.java, intent).setup().get()
        // single() throws unless exactly one ComposeView exists. Its first child is the Compose
        // root that exposes the semantics owner.
        val root = activity.window.decorView.allViews().filterIsInstance<ComposeView>().single().getChildAt(0) as ViewRootForTest
        // Merged semantics let a card's text children count as text of the clickable card node
        // itself.
        fun card(text: String): SemanticsNode? = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Both cards show prices from the billing client's products, in the form price / period,
        // so the test waits for both.
        idleMainUntil(30_000) { card("$29.99 / 1 year") != null && card("$8.99 / 1 month") != null }

        // Invoking the OnClick action presses the card without any touch input.
        card("$29.99 / 1 year")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleMainUntil(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Once the dialog shows, the user must still not be premium.
        assertFalse(GlobalContext.get().get<AppStatePreferences>().premium)
    }
}
