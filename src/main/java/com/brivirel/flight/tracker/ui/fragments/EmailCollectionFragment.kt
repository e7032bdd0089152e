/*
 * Shows an email form, records in preferences that the form was shown, and leaves by popping the
 * back stack. The binding is assigned in onViewCreated and read through a non-null accessor.
 * Typing three or more characters clears any error styling. The primary button checks the address
 * against the platform email pattern and then either pops back or shows an animated error hint.
 * The secondary button pops back without any check.
 */
package com.brivirel.flight.tracker.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.TrackerAttrs
import com.brivirel.flight.tracker.TrackerStrings
import com.brivirel.flight.tracker.databinding.FlightFormBinding
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.util.CountryDetector
import com.brivirel.flight.tracker.util.view.showKeyboard
import org.koin.android.ext.android.inject

/**
 * This fragment displays a form to enter the user's email address.
 */
class EmailCollectionFragment : Fragment(LayoutIds.fragmentEmailCollection) {

    private var _binding: FlightFormBinding? = null
    /**
     * Throws NullPointerException if read before onViewCreated assigns _binding.
     */
    private val binding: FlightFormBinding
        get() = _binding!!

    private val prefs: AppPreferences by inject()

    private val defaultRegion = "US"

    private fun validateEmail() {
        val email = binding.editText.text.toString()
        val valid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        binding.hintText.isVisible = !valid
        val textColor = if (valid) {
            TrackerStrings.validTextColor
        } else {
            TrackerStrings.errorTextColor
        }
        binding.editText.setTextColor(resources.getColor(textColor, context?.theme))
        val tintColor = if (valid) {
            TrackerStrings.validTintColor
        } else {
            TrackerStrings.errorTintColor
        }
        binding.editText.background.setTint(resources.getColor(tintColor, context?.theme))
        // Only a valid address leaves the screen. An invalid one keeps the form open and animates
        // the hint that was just made visible.
        if (valid) {
            findNavController().popBackStack()
        } else {
            binding.hintText.startAnimation(AnimationUtils.loadAnimation(requireContext(), TrackerAttrs.themeAttr))
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting runs the keyboard request on a later pass of the main thread rather than inside
        // onResume.
        binding.editText.post { binding.editText.showKeyboard() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FlightFormBinding.bind(view)
        prefs.isEmailCollectionShowed = true
        val detector = CountryDetector
        // The checkbox starts checked only when the detected country equals "US", ignoring case. A
        // null result or any other country leaves it unchecked.
        binding.checkBox.isChecked = detector.detectCountry(requireContext())?.equals(defaultRegion, true) ?: false
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Styling is reset from three characters on. After an invalid submit, "ab" keeps
                // the error colors, while "abc" restores the valid ones. This reset does not
                // validate the address.
                if (text != null && text.length >= 3) {
                    binding.hintText.isGone = true
                    binding.editText.background.setTint(
                        resources.getColor(
                            TrackerStrings.validTintColor,
                            context?.theme
                        )
                    )
                    binding.editText.setTextColor(
                        resources.getColor(
                            TrackerStrings.validTextColor,
                            context?.theme
                        )
                    )
                }
            }

        })
        binding.buttonPrimary.setOnClickListener {
            validateEmail()
        }
        binding.buttonSecondary.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
