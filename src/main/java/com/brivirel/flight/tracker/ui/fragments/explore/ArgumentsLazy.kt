/*
 * Returns the fragment's arguments bundle on each call, and throws IllegalStateException when the
 * fragment was given no arguments.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import android.os.Bundle
import androidx.fragment.app.Fragment

private class ArgumentsLazy(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
