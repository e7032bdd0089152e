/*
 * Opens a London–Paris flight's details through the shared flightDetails helper and reaches the
 * traveller checklist by that list's Open button. The test checks the default items in order, then
 * adds two items through the input row's done action. It ticks one item and removes another, then
 * pops back to the small flight details and opens the checklist again. The second visit must show
 * eight items, the unticked ones first in their order and the ticked one last.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.InputRowBinding
import com.brivirel.flight.tracker.databinding.SwipeItemBinding
import com.brivirel.flight.tracker.databinding.TravellerChecklistBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.flight.full.flightDetails
import com.brivirel.flight.tracker.ui.fragments.flight.full.londonParisFlight
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From a flight's details the checklist opens with its seven default items; items added, ticked and
 * removed there show as such when it is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class TravellerChecklistFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun opensWithTheDefaultItemsAndKeepsWhatIsAddedTickedAndRemoved() {
        // The host wraps the details screen in a navigation controller, which later moves to the
        // checklist and back.
        val host = ScreenHost.flightDetails<Fragment>(londonParisFlight())

        /** Opens the checklist from the details' card, scrolling the details to it as a person does. */
        fun open(): TravellerChecklistBinding {
            val details = host.fragment.requireView().requireViewById<RecyclerView>(R.id.mainList)
            fun button() = details.allViews().firstOrNull { it is TextView && it.text.toString() == "Open" }
            // Each failed poll scrolls the details down by half their height, so the Open button
            // is eventually bound; the search gives up after 30 seconds.
            host.idleUntil(30_000) { (button() != null).also { if (!it) details.scrollBy(0, details.height / 2) } }
            button()!!.performClick()
            // Waits for both the checklist destination and its view, since the destination can
            // change before the fragment's view exists.
            host.idleUntil { host.controller.currentDestination?.id == R.id.travellerChecklistFragment && host.fragment.view != null }
            return TravellerChecklistBinding.bind(host.fragment.requireView())
        }
        // These helpers read only the bound child rows, that is, what is on screen rather than the
        // adapter's data.
        fun TravellerChecklistBinding.rows() = (0 until list.childCount).map { SwipeItemBinding.bind(list.getChildAt(it)) }
        fun TravellerChecklistBinding.row(title: String) = rows().first { it.titleView.text.toString() == title }
        fun TravellerChecklistBinding.titles() = rows().map { it.titleView.text.toString() }

        val checklist = open()
        assertEquals("Traveller checklist", checklist.toolbar.title.toString())
        // Waits until all default rows are bound before their titles are compared in order.
        host.idleUntil(30_000) { checklist.list.childCount == 7 }
        assertEquals(
            listOf("Passport / ID", "Boarding pass", "Cash / credit card", "Medications", "Cell phone and charger", "Travel pillow", "Book / e-book / magazine"),
            checklist.titles()
        )
        // The input row is the first child of checklistView; the done action on its EditText
        // submits the typed text.
        val input = InputRowBinding.bind(checklist.checklistView.getChildAt(0)).editText
        for (item in listOf("Sunglasses", "Headphones")) {
            input.setText(item)
            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
            // Each new item is awaited before the next is typed, so both additions show up.
            host.idleUntil(30_000) { checklist.rows().any { it.titleView.text.toString() == item } }
        }
        // A tap on a row ticks it; the cross under a row removes it.
        checklist.row("Sunglasses").actionContainer.performClick()
        // The tick is confirmed through the row's selected leading icon before the removal runs.
        host.idleUntil(30_000) { checklist.row("Sunglasses").leadingIcon.isSelected }
        checklist.row("Boarding pass").iconContainer.performClick()
        // Seven defaults plus two added items, minus Boarding pass, gives 7 + 2 - 1 = 8 rows.
        host.idleUntil(30_000) { checklist.list.childCount == 8 }

        host.controller.popBackStack()
        // Back on the small flight details, open() scrolls to Open and clicks it again.
        host.idleUntil { host.controller.currentDestination?.id == R.id.smallFlightDetails && host.fragment.view != null }
        val again = open()
        host.idleUntil(30_000) { again.list.childCount == 8 }
        // Unticked items come first, the ticked one last.
        assertEquals(
            listOf("Passport / ID", "Cash / credit card", "Medications", "Cell phone and charger", "Travel pillow", "Book / e-book / magazine", "Headphones", "Sunglasses"),
            again.titles()
        )
        // After reopening, Sunglasses must be the only ticked row.
        assertEquals(listOf("Sunglasses"), again.rows().filter { it.leadingIcon.isSelected }.map { it.titleView.text.toString() })
    }
}
