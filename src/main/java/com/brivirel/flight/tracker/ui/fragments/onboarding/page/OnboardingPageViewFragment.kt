/*
 * Shows one onboarding page, an image and a text, using data that is passed in through the
 * fragment's arguments. newInstance stores the data as a Parcelable under a fixed key, and
 * onViewCreated reads it back under the same key to fill the views.
 */
package com.brivirel.flight.tracker.ui.fragments.onboarding.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brivirel.flight.tracker.R

private const val KEY_DATA = "data"

class OnboardingPageViewFragment :
    Fragment(R.layout.fragment_onboarding_page) {

    companion object {
        fun newInstance(data: OnboardingPageData): OnboardingPageViewFragment =
            OnboardingPageViewFragment().apply {
                // The constructor number sets only the Bundle's starting capacity, not the number
                // of entries it can hold.
                arguments = Bundle(10).apply {
                    putParcelable(KEY_DATA, data)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the stored data are missing, the views keep whatever the layout
        // defines.
        arguments?.getParcelable<OnboardingPageData>(KEY_DATA)
            ?.let { data ->
                requireView().findViewById<ImageView>(R.id.pageImage)
                    .setImageResource(data.imageResId)
                requireView().findViewById<TextView>(R.id.pageText)
                    .text = getString(data.textResId)
            }
    }
}
