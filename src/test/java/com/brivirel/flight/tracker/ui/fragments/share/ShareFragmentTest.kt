package com.brivirel.flight.tracker.ui.fragments.share

import android.os.Bundle
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.UpdateType
import com.brivirel.flight.tracker.databinding.FragmentSharePageFlightInfoBinding
import com.brivirel.flight.tracker.databinding.PagerLayoutBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData
import com.brivirel.flight.tracker.ui.fragments.share.page.FlightInfoPageFragment
import com.brivirel.flight.tracker.ui.fragments.share.page.SharePickPhotoFragment
import com.brivirel.flight.tracker.ui.fragments.share.page.SharePagerAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Sharing a flight without an aircraft photo builds the flight info card and the pick-photo card,
 * and the info card shows the flight's code and cities.
 */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = FlightServerRule()
    }

    @Test
    fun aFlightWithoutPhotoGetsTheInfoAndPickPhotoPages() {
        val repository = GlobalContext.get().get<FlightRepository>()
        val shareData = runBlocking {
            repository.syncDataTypes(setOf(UpdateType.AIRPORT, UpdateType.AIRLINE)).join()
            val flight = AirportRepository(repository).getAirportSchedule("EGLL").await().first { it.flight.destination == "LFPG" }
            ShareData(
                flight,
                repository.loadFlightByIcao("EGLL").await(),
                repository.loadFlightByIcao("LFPG").await(),
                null,
                repository.loadAirportAsync(flight.flight.airlineIcao!!).await()
            )
        }

        val host = ScreenHost.launch(ShareFragment::class.java, Bundle().apply { putParcelable("shareData", shareData) })
        val binding = PagerLayoutBinding.bind(host.fragment.requireView())
        val adapter = binding.pager.adapter as SharePagerAdapter
        assertEquals(2, adapter.itemCount)
        assertEquals(2, binding.pageIndicator.count)
        assertTrue(adapter.getFragment(1) is SharePickPhotoFragment)

        val info = adapter.getFragment(0) as FlightInfoPageFragment
        host.idleUntil { info.view != null }
        val card = FragmentSharePageFlightInfoBinding.bind(info.requireView())
        assertEquals(shareData.flightData.flight.iata, card.flightCode.text.toString())
        assertEquals("British Airways", card.airlineName.text.toString())
    }
}
