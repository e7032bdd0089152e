/*
 * Inflates or binds three generated view bindings under Robolectric. It checks the root type and
 * pinned ids after inflation, the nested binding of an included layout, and the error that bind
 * raises when a required view is absent.
 */
package com.brivirel.flight.tracker.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivirel.flight.tracker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    /**
     * The app theme is wrapped around the application context so that themed attributes in the
     * layouts can resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_FlightTracker)

    @Test
    fun inflatesLayoutWhoseViewsKeepTheirNumericIds() {
        // The FrameLayout supplies layout params, but because attachToParent is false the root is
        // not added to it.
        val binding = ConstraintDetailsBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        assertTrue(binding.root is ConstraintLayout)
        // The binding looks its icon up by this number, pinned in res/values/public.xml.
        assertEquals(2131361905, binding.iconImage.id)
        assertNotNull(binding.labelSix)
    }

    @Test
    fun bindsIncludedLayoutThroughItsOwnBinding() {
        val root = LayoutInflater.from(context).inflate(R.layout.swipe_refresh_list, null, false)
        val binding = SwipeRefreshListBinding.bind(root)
        assertNotNull(binding.includedBinding.root)
        assertEquals(R.id.recyclerView, binding.recyclerView.id)
    }

    @Test
    fun missingViewIsReportedByItsResourceName() {
        // An empty FrameLayout has none of the card's views. The message check therefore requires
        // that actionButton is the first missing view the binding reports.
        val error = runCatching { CardDetailsBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertTrue(error!!.message!!.startsWith("Missing required view with ID: com.brivirel.flight.tracker:id/actionButton"))
    }
}
