/*
 * Builds a ShareData for a London to Paris flight from both airports and the airline loaded
 * through the repository, with null as its fourth value, and launches ShareFragment with it as a
 * parcelable argument. The pager must hold two pages, a FlightInfoPageFragment at 0 and a
 * SharePickPhotoFragment at 1, and the page indicator must count the same two. Once the info page
 * has a view, its card's text is checked. An activity accepting image sends is then registered,
 * and clicking fourthSection must start an ACTION_SEND whose stream decodes to the bitmap the page
 * captures.
 */
package com.brivirel.flight.tracker.ui.fragments.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.databinding.FragmentSharePageFlightInfoBinding
import com.brivirel.flight.tracker.databinding.PagerLayoutBinding
import com.brivirel.flight.tracker.server.FlightServerRule
import com.brivirel.flight.tracker.ui.fragments.ScreenHost
import com.brivirel.flight.tracker.ui.fragments.allViews
import com.brivirel.flight.tracker.ui.fragments.flight.full.londonParisFlight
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
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a flight without an aircraft photo builds the flight info card and the pick-photo card;
 * the info card shows the flight's code and cities, and More sends its image.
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
        val flight = londonParisFlight()
        // runBlocking lets the test await the three deferred loads in turn before the data is
        // built. The !! fails the test if the flight has no airline ICAO.
        val shareData = runBlocking {
            ShareData(
                flight,
                repository.loadAirportByIcao("EGLL").await(),
                repository.loadAirportByIcao("LFPG").await(),
                null,
                repository.loadAirlineAsync(flight.flight.airlineIcao!!).await()
            )
        }

        val host = ScreenHost.launch(ShareFragment::class.java, Bundle().apply { putParcelable("shareData", shareData) })
        val binding = PagerLayoutBinding.bind(host.fragment.requireView())
        val adapter = binding.pager.adapter as SharePagerAdapter
        assertEquals(2, adapter.itemCount)
        assertEquals(2, binding.pageIndicator.count)
        assertTrue(adapter.getFragment(1) is SharePickPhotoFragment)

        val info = adapter.getFragment(0) as FlightInfoPageFragment
        // The adapter can hand out the page fragment before its view exists, so the test waits for
        // a view before binding it.
        host.idleUntil { info.view != null }
        val card = FragmentSharePageFlightInfoBinding.bind(info.requireView())
        assertEquals(shareData.flightData.flight.iata, card.flightCode.text.toString())
        assertEquals("British Airways", card.airlineName.text.toString())

        // More hands the card's image to an app that takes images; the card holds the flight's words.
        val words = card.content.allViews().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(words.containsAll(listOf("BA304", "British Airways", "London", "Heathrow", "Paris", "Charles de Gaulle")))
        val mail = ComponentName("org.example.mail", "org.example.mail.Send")
        shadowOf(host.activity.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        binding.fourthSection.performClick()
        // peekNextStartedActivity looks without consuming, so nextStartedActivity can still take
        // the intent afterwards.
        host.idleUntil(30_000) { shadowOf(host.activity).peekNextStartedActivity() != null }
        val sent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Left open: closing a provider's descriptor needs java.io opened to Robolectric on Java 17.
        val image = BitmapFactory.decodeStream(host.activity.contentResolver.openInputStream(uri))
        // sameAs compares size, config and pixels, so the sent image must match a fresh capture of
        // the card pixel for pixel.
        assertTrue(image.sameAs(info.captureBitmap()))
    }
}
