/*
 * Checks BaseMapFragment through two subclasses that differ only in isAutolocationVisible, each
 * launched alone in a ScreenHost. The visible one must show fabAutolocation and host a
 * SupportMapFragment under mapFragment. The other must hide the button as GONE, not INVISIBLE.
 */
package com.brivirel.flight.tracker.ui.fragments.map

import android.view.View
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * These are public top-level classes with no-argument constructors, which the fragment manager
 * needs to create them by class.
 */
class AutolocatingMapFragment : BaseMapFragment() {
    override val isAutolocationVisible = true
}

class PlainMapFragment : BaseMapFragment() {
    override val isAutolocationVisible = false
}

/** The map host holds the Google map and shows the locate-me button only where the screen asks. */
@RunWith(RobolectricTestRunner::class)
class BaseMapFragmentTest {

    @Test
    fun autolocationButtonFollowsTheScreen() {
        val withButton = ScreenHost.launch(AutolocatingMapFragment::class.java)
        val root = withButton.fragment.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.fabAutolocation)!!.visibility)
        assertTrue(withButton.fragment.childFragmentManager.findFragmentById(R.id.mapFragment) is SupportMapFragment)

        val without = ScreenHost.launch(PlainMapFragment::class.java)
        assertEquals(View.GONE, without.fragment.requireView().findViewById<View>(R.id.fabAutolocation)!!.visibility)
    }
}
