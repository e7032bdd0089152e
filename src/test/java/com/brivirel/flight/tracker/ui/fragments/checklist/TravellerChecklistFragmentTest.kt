package com.brivirel.flight.tracker.ui.fragments.checklist

import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.databinding.InputRowBinding
import com.brivirel.flight.tracker.databinding.SwipeItemBinding
import com.brivirel.flight.tracker.databinding.TravellerChecklistBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.ScreenHostActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The checklist screen of the app's graph adds a typed item for its flight, ticks it and removes
 * it, each kept in the database.
 */
@RunWith(RobolectricTestRunner::class)
class TravellerChecklistFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val stored get() = runBlocking {
        GlobalContext.get().get<FlightRepository>().fetchFlightItemsAsync("BA304-1").await()
    }

    @Test
    fun addsTicksAndRemovesAnItem() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val controller = navHost.navController
        val graph = controller.navInflater.inflate(R.xml.main_graph).apply { startDestination = R.id.travellerChecklistFragment }
        controller.setGraph(graph, bundleOf("flightId" to "BA304-1"))
        val host = ScreenHost<TravellerChecklistFragment>(activity, navHost).also { it.idle() }
        val binding = TravellerChecklistBinding.bind(host.fragment.requireView())

        val input = InputRowBinding.bind(binding.checklistView.getChildAt(0)).editText
        input.setText("Passport")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.idleUntil(5_000) { binding.list.adapter!!.itemCount == 1 }
        assertEquals("Passport", stored.single().item.description)

        fun row(): SwipeItemBinding {
            host.idleUntil { binding.list.findViewHolderForAdapterPosition(0) != null }
            return SwipeItemBinding.bind(binding.list.findViewHolderForAdapterPosition(0)!!.itemView)
        }
        assertEquals("Passport", row().titleView.text.toString())
        row().actionContainer.performClick()
        host.idleUntil(5_000) { stored.single().checkedDate != null && row().leadingIcon.isSelected }

        row().iconContainer.performClick()
        host.idleUntil(5_000) { binding.list.adapter!!.itemCount == 0 }
        assertTrue(stored.isEmpty())
    }
}
