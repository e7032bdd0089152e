/*
 * Needs two back presses within a short window before it finishes the host activity. The first
 * press shows a hint toast, and after exitDelayMillis the press count is reset. For example,
 * pressing at 0 ms and again at 2000 ms gives a count of 2 and exits, while a second press at 3500
 * ms lands after the reset and only shows the hint again.
 */
package com.brivirel.flight.tracker.ui.fragments.base

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.brivirel.flight.tracker.StringRes2
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class DoubleBackExitFragment(@LayoutRes layoutRes: Int) : BaseToolbarFragment(layoutRes) {

    private var backPressCount = 0

    val exitDelayMillis: Long = 3000L

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@DoubleBackExitFragment.handleBackPress()
        }
    }

    open fun handleBackPress() {
        backPressCount++
        lifecycleScope.launch {
            if (backPressCount >= 2) {
                requireActivity().finish()
            } else {
                Toast.makeText(requireContext(), StringRes2.doubleBackExitHint, Toast.LENGTH_SHORT).show()

                // Each press that shows the hint starts its own timer, and that timer clears the
                // count no matter how many presses came after it.
                delay(exitDelayMillis)
                backPressCount = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as its LifecycleOwner, so the callback only takes effect
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.remove()
    }

}
