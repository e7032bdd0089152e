/*
 * Shows an airport's map page in a WebView, under a toolbar titled with the airport name.
 * onViewCreated sets up the toolbar first and then builds the page URL from the airport code in
 * the navigation arguments and loads it. Both steps read the same Airport from args, which navArgs
 * takes from the fragment's arguments bundle.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.webkit.WebSettings
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.databinding.WebViewScreenBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment

class AirportMapFragment : BaseToolbarFragment(LayoutIds.webViewScreen) {

    /**
     * Bound to the fragment's view, so it is only usable while that view exists, from
     * onViewCreated on.
     */
    private val binding by viewBinding(WebViewScreenBinding::bind)
    private val args: AirportMapFragmentArgs by navArgs()

    private fun setupWebView() {
        // The indoor-map pages: the "airport.maps.url" system property when set, else the setting.
        val airportStatusUri = Uri.parse(System.getProperty("airport.maps.url") ?: getString(R.string.airport_maps_url))
        // appendQueryParameter encodes the code and keeps any query the base already has; a base
        // ending in ?lang=en with code JFK gives ?lang=en&venue=JFK.
        val url = airportStatusUri.buildUpon()
            .appendQueryParameter("venue", args.airport.airportCode)
            .build().toString()

        with(binding.webView) {
            // Scripts and DOM storage are enabled before loadUrl so the page has them from its
            // first load; LOAD_DEFAULT follows the normal HTTP cache rules.
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.domStorageEnabled = true
        }

        binding.webView.loadUrl(url)
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar)
        binding.toolbar.title = args.airport.name
        val subtitle = SpannableStringBuilder(args.airport.airportCode)
        // the space appended after the airport code is drawn as the separator icon
        val separator = ImageSpan(requireContext(), TrackerDrawables.airportCodeSeparator)
        // start is the code's length, so the span covers only the one space; code JFK gives start
        // 3 and end 4.
        val start = subtitle.length
        subtitle.append(" ")
        // With INCLUSIVE_EXCLUSIVE, text later appended at the span's end falls outside it, so the
        // city is drawn as plain text after the icon.
        subtitle.setSpan(separator, start, subtitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.toolbar.subtitle = subtitle.append(args.airport.city)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super.onViewCreated runs first so the view binding can resolve the toolbar and WebView.
        setupToolbar()
        setupWebView()
    }

    companion object
}
