/*
 * Covers the help screen in two ways. The first test replaces the running Koin with one holding
 * only a LegalManager and a CustomerSupport, then launches HelpFragment alone. It reads the texts
 * of its Compose tree through the semantics owner and invokes the OnClick action of the node
 * showing Contact Us. Finally it waits for an ACTION_SENDTO activity addressed to a single support
 * address. The second test keeps the app's own Koin, adds a toolbar configurer, and checks that
 * the settings help button leaves the screen by an action that leads to helpFragment.
 */
package com.brivirel.flight.tracker.ui.fragments.help

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHost.Companion.leftTheScreen
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.settings.NoOpToolbarConfigurer
import com.brivirel.flight.tracker.ui.fragments.settings.SettingsFragment
import com.dormevan.concierge.Concierge
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.legal.LegalManager
import com.dormevan.oracle.Oracle
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.TestOracleConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpFragmentTest {

    /**
     * The Robolectric application serves as Koin's Android context and as the place where started
     * activities are recorded.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops whichever Koin the test left running, so the next test starts from a known state.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun helpShowsItsComposeScreenAndContactUsWritesToSupport() {
        // startKoin fails while a Koin context is already running, and the application starts one,
        // so that context is stopped first.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(module {
                single { LegalManager.create(app, Oracle.create(OracleApi.create(TestOracleConfig, app))) }
                single {
                    CustomerSupport.create(object : CustomerSupport.Config {
                        override fun appId() = "tracker_test"
                    }, Concierge.create(app))
                }
            })
        }
        val host = ScreenHost.launch(HelpFragment::class.java)

        val compose = host.fragment.requireView().allViews().filterIsInstance<ComposeView>().single()
        // The ComposeView's first child is its Compose root, which implements ViewRootForTest and
        // so exposes the semantics tree.
        val root = compose.getChildAt(0) as ViewRootForTest
        // With merging on, a clickable node carries its children's texts, so the node found by its
        // Contact Us text is the one holding OnClick.
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // Nodes with no Text property give an empty list, so every node can be flattened.
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Contact Us" in texts)

        // first throws if no node shows the text; invoking the semantics action clicks without any
        // touch input.
        nodes.first { "Contact Us" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // The install id is read off the main thread before the mail app opens.
        host.idleUntil(30_000) { shadowOf(app).peekNextStartedActivity() != null }

        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // EXTRA_EMAIL must hold exactly one address.
        assertEquals(listOf("support@app.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun settingsHelpButtonLeadsToTheHelpScreen() {
        // Koin here is the application's own, started by the app at start; it has no toolbar configurer yet.
        loadKoinModules(module { single<SettingsFragment.ToolbarConfigurer> { NoOpToolbarConfigurer() } })
        val host = ScreenHost.launch(SettingsFragment::class.java, actions = listOf(R.id.navigateSettingsToAbout))
        // Inflating main_graph shows where the action leads, because the launched host only tells
        // whether the screen was left.
        assertEquals(R.id.helpFragment, host.controller.navInflater.inflate(R.xml.main_graph)
            .getAction(R.id.navigateSettingsToAbout)!!.destinationId)

        host.fragment.requireView().findViewById<android.view.View>(R.id.helpButton)!!.performClick()
        host.idle()

        assertTrue(host.leftTheScreen())
    }

    /**
     * The same text extraction as the flatMap above, for a single node; it picks the node to
     * click.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
