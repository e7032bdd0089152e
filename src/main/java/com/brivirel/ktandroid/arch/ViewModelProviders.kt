package com.brivirel.ktandroid.arch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Returns [ViewModelProvider] for [FragmentActivity]
 */
inline val FragmentActivity.viewModelProvider: ViewModelProvider
    get() = ViewModelProvider(this)

/**
 * Returns [ViewModelProvider] for [FragmentActivity] with custom factory [factory]
 */
inline fun FragmentActivity.viewModelProviderOf(factory: ViewModelProvider.Factory): ViewModelProvider {
    // The factory is used only when the activity's store holds no ViewModel under the requested
    // key.
    return ViewModelProvider(this, factory)
}

/**
 * Returns [ViewModelProvider] for [Fragment]
 */
inline val Fragment.viewModelProvider: ViewModelProvider
    get() = ViewModelProvider(this)

/**
 * Returns [ViewModelProvider] for [Fragment] with custom factory [factory]
 */
inline fun Fragment.viewModelProviderOf(factory: ViewModelProvider.Factory): ViewModelProvider {
    // Fragment scope differs from the host activity's, so the same class yields another instance.
    return ViewModelProvider(this, factory)
}
