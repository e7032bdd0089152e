package com.brivirel.flight.tracker.ui.fragments.airports

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHostActivity
import org.robolectric.Robolectric

/** The app's main graph in a [ScreenHost], entered at [start] with [args], so screens move on through their own actions. */
fun launchMainGraph(start: Int, args: Bundle? = null): ScreenHost<Fragment> {
    val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
    val navHost = NavHostFragment()
    activity.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, navHost)
        .setPrimaryNavigationFragment(navHost)
        .commitNow()
    val graph = navHost.navController.navInflater.inflate(R.xml.main_graph)
    graph.startDestination = start
    navHost.navController.setGraph(graph, args)
    return ScreenHost<Fragment>(activity, navHost).also { it.idle() }
}
