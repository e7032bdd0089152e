package com.brivirel.flight.tracker.ui.fragments

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.monopoly.Monopoly
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds, for at most [millis], for work that passes through a background thread. */
fun idleMainUntil(millis: Long = 10_000, done: () -> Boolean) {
    repeat((millis / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    error("the main looper did not settle")
}

/**
 * The user has paid: the app's stored premium state, and the billing stand-in's user, whom the app's premium state
 * follows from the start on a thread of its own (PremiumStateObserver), so a late answer from billing keeps it.
 */
fun payForPremium() {
    @Suppress("UNCHECKED_CAST")
    (Monopoly::class.java.getDeclaredField("premium").apply { isAccessible = true }.get(GlobalContext.get().get<Monopoly>()) as MutableStateFlow<Boolean>).value = true
    GlobalContext.get().get<AppStatePreferences>().premium = true
}

/** The app's theme around a bare navigation host, for driving one screen in a test. */
class ScreenHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_FlightTracker)
        super.onCreate(savedInstanceState)
    }
}

class ScreenHost<F : Fragment>(val activity: AppCompatActivity, val navHost: NavHostFragment) {
    val controller: NavController get() = navHost.navController

    @Suppress("UNCHECKED_CAST")
    val fragment: F get() = navHost.childFragmentManager.primaryNavigationFragment as F

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) = idleMainUntil(millis, done)

    companion object {
        private const val GRAPH_ID = 0x7e000001
        private const val START_ID = 0x7e000002
        private const val OTHER_ID = 0x7e000003

        /**
         * Shows [screen] as the start destination with [args]. Each of [actions] leads to a plain
         * fragment destination, so the test can see where the screen navigated.
         */
        fun <F : Fragment> launch(screen: Class<F>, args: Bundle? = null, actions: List<Int> = emptyList()): ScreenHost<F> {
            val navHost = NavHostFragment()
            val activity = host<F>(navHost).activity
            val provider = navHost.navController.navigatorProvider
            val fragments = provider.getNavigator(FragmentNavigator::class.java)
            val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply { id = GRAPH_ID }
            graph.addDestination(fragments.createDestination().apply { id = START_ID; className = screen.name })
            graph.addDestination(fragments.createDestination().apply { id = OTHER_ID; className = Fragment::class.java.name })
            actions.forEach { graph.putAction(it, NavAction(OTHER_ID)) }
            graph.startDestination = START_ID
            navHost.navController.setGraph(graph, args)
            return ScreenHost<F>(activity, navHost).also { it.idle() }
        }

        /** Shows [navHost] (one of the app's graphs, say) in the app's theme. */
        fun <F : Fragment> host(navHost: NavHostFragment): ScreenHost<F> {
            val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commitNow()
            return ScreenHost(activity, navHost)
        }

        /** True once the screen left for one of the launch actions' destinations. */
        fun ScreenHost<*>.leftTheScreen() = controller.currentDestination?.id == OTHER_ID
    }
}

fun View.allViews(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()
