/*
 * Builds a function object that binds MainContentBinding to a fragment's root view, where invoke
 * simply delegates to bind.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brivirel.flight.tracker.databinding.MainContentBinding

private fun bindingFactory() = object : Function1<Fragment, ViewBinding> {
    // requireView throws if the fragment's view has not been created yet or is already destroyed.
    fun bind(fragment: Fragment): ViewBinding = MainContentBinding.bind(fragment.requireView())

    override fun invoke(fragment: Fragment): ViewBinding = bind(fragment)
}
