package com.brivirel.flight.tracker.ui.fragments.checklist.model

import android.os.Looper
import androidx.room.Room
import com.brivirel.flight.tracker.data.FlightPositionsRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.di.repositoryModule
import com.brivirel.flight.tracker.di.serverModule
import com.brivirel.flight.tracker.register.TokenRegistrar
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.storage.db.PlanesDatabase
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import com.brivirel.flight.tracker.storage.pref.UserPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    private lateinit var db: PlanesDatabase
    private val app get() = RuntimeEnvironment.getApplication()

    private val testModule = module {
        single { ServerTimeInterceptor() }
        single { db }
        single<FlightRepository> {
            val api = get<ServerTrackerExtendedApi>()
            FlightPositionsRepository(
                app, api, db, get(), TokenRegistrar(api, RegisterPreferences(app), PushTokenPreferences(app)),
                PushTokenPreferences(app), UserPreferences(app), DevToolsPreferences(app)
            )
        }
        single { ElapsedTimeTracker(get()) }
    }

    @Before
    fun setUp() {
        System.setProperty("flights.server.url", server.url)
        db = Room.inMemoryDatabaseBuilder(app, PlanesDatabase::class.java).allowMainThreadQueries().build()
        loadKoinModules(listOf(serverModule, repositoryModule, testModule))
    }

    @After
    fun tearDown() {
        unloadKoinModules(listOf(serverModule, repositoryModule, testModule))
        db.close()
        System.clearProperty("flights.server.url")
    }

    private fun itemsOf(viewModel: ChecklistViewModel, until: (List<TravellerChecklistInfo>) -> Boolean): List<TravellerChecklistInfo> {
        var items: List<TravellerChecklistInfo>? = null
        viewModel.items.observeForever { items = it }
        val end = System.currentTimeMillis() + 15_000
        while (items == null || !until(items!!)) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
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

        first.resetItemSelection(added)
        itemsOf(first) { it.single().checkedDate != null }

        val reopened = ChecklistViewModel(repository, "flight-1")
        val kept = itemsOf(reopened) { it.isNotEmpty() }.single()
        assertNotNull(kept.checkedDate)
        assertTrue(itemsOf(ChecklistViewModel(repository, "flight-2")) { true }.isEmpty())

        reopened.resetItemSelection(kept)
        itemsOf(reopened) { it.single().checkedDate == null }
    }
}
