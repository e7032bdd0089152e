package com.brivirel.ktandroid.arch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns existing ViewModel for [FragmentActivity] or creates new one
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(): VM {
    // VM must be reified for VM::class.java; the default key comes from its canonical name, so
    // anonymous or local classes make get throw.
    return viewModelProvider.get(VM::class.java)
}

/**
 * Returns existing ViewModel for [FragmentActivity] or creates new one
 * with specified [key]
 * Using the [key] you can retrieve any number of ViewModels of the same type
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(key: String): VM {
    // If the key already holds a ViewModel of another class, it is replaced by a new VM instance.
    return viewModelProvider.get(key, VM::class.java)
}

/**
 * Returns existing ViewModel for [FragmentActivity] with specified [factory] or creates
 * new one
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(factory: ViewModelProvider.Factory): VM {
    // An instance already stored under this class's key is returned even if another factory
    // created it.
    return viewModelProviderOf(factory).get(VM::class.java)
}

/**
 * Returns existing ViewModel for [FragmentActivity] with specified [factory] or creates
 * new one with specified [key]
 * Using the [key] you can retrieve any number of ViewModels of the same type
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(
    factory: ViewModelProvider.Factory,
    key: String
): VM {
    return viewModelProviderOf(factory).get(key, VM::class.java)
}

/**
 * Returns existing ViewModel for [Fragment] or creates new one
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> Fragment.getViewModel(): VM {
    // Fragment scope is separate from the host activity's, so this can return a different instance
    // than the activity variant.
    return viewModelProvider.get(VM::class.java)
}

/**
 * Returns existing ViewModel for [Fragment] or creates new one
 * with specified [key]
 * Using the [key] you can retrieve any number of ViewModels of the same type
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> Fragment.getViewModel(key: String): VM {
    return viewModelProvider.get(key, VM::class.java)
}

/**
 * Returns existing ViewModel for [Fragment] with specified [factory] or creates
 * new one
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> Fragment.getViewModel(factory: ViewModelProvider.Factory): VM {
    return viewModelProviderOf(factory).get(VM::class.java)
}

/**
 * Returns existing ViewModel for [Fragment] with specified [factory] or creates
 * new one with specified [key]
 * Using the [key] you can retrieve any number of ViewModels of the same type
 */
@Suppress("NOTHING_TO_INLINE", "unused")
private inline fun <reified VM : ViewModel> Fragment.getViewModel(
    factory: ViewModelProvider.Factory,
    key: String
): VM {
    return viewModelProviderOf(factory).get(key, VM::class.java)
}
