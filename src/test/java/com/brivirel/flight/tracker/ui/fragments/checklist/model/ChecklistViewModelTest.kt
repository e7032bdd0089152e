/*
 * Exercises ChecklistViewModel against the Koin repository using plain flight ids. An item added
 * for flight-1 is awaited through the items LiveData and ticked. A second model of the same flight
 * must then read it ticked, while a model for flight-2 sees no items. A toggle on the reopened
 * model clears the tick again, so the tick is read back from the repository rather than from the
 * first model.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.model

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.idleMainUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A traveller's checklist item added for a flight keeps its tick: a fresh view model of the same
 * flight reads it ticked, and a second tap clears it.
 */
@RunWith(RobolectricTestRunner::class)
class ChecklistViewModelTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call attaches another forever observer and returns the latest list once until holds for
     * it.
     */
    private fun itemsOf(viewModel: ChecklistViewModel, until: (List<TravellerChecklistInfo>) -> Boolean): List<TravellerChecklistInfo> {
        var items: List<TravellerChecklistInfo>? = null
        viewModel.items.observeForever { items = it }
        // Until no list has arrived, items is null and items?.let(until) == true stays false, so
        // until only ever sees real lists.
        idleMainUntil(30_000) { items?.let(until) == true }
        return items!!
    }

    @Test
    fun ticksAreKept() {
        val repository = GlobalContext.get().get<FlightRepository>()
        val first = ChecklistViewModel(repository, "flight-1")
        first.addTraveller("Passport")
        val added = itemsOf(first) { it.isNotEmpty() }.single()
        assertEquals("Passport", added.item.description)
        assertNull(added.checkedDate)

        // Toggling an unticked item sets its checkedDate, which the next wait looks for.
        first.toggleChecked(added)
        itemsOf(first) { it.single().checkedDate != null }

        val reopened = ChecklistViewModel(repository, "flight-1")
        val kept = itemsOf(reopened) { it.isNotEmpty() }.single()
        assertNotNull(kept.checkedDate)
        // Passing { true } returns the first list emitted, which must be empty for a flight that
        // has no items.
        assertTrue(itemsOf(ChecklistViewModel(repository, "flight-2")) { true }.isEmpty())

        reopened.toggleChecked(kept)
        itemsOf(reopened) { it.single().checkedDate == null }
    }
}
