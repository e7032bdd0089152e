/*
 * Base for tab screens that takes over the back button. A callback registered in onCreate finishes
 * the host activity on back, and onDestroy removes it again.
 */
package com.brivirel.flight.tracker.ui.fragments.base

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes

import com.brivirel.flight.tracker.ui.fragments.BaseScreenFragment

abstract class BaseTabFragment(@LayoutRes contentLayoutId: Int) :
    BaseScreenFragment(contentLayoutId) {

    // Back on a tab screen closes the whole activity
    open val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as lifecycle owner keeps the callback active only while the
        // fragment is at least started. Subclasses may override backPressedCallback.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }
}
