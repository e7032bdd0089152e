/*
 * Resolves a ViewModel from an injected map of classes to providers. create collects every entry
 * whose key is the requested class or a subtype of it. It throws when none match, uses a single
 * match directly, and among several takes only an exact key.
 */
package com.brivirel.ktandroid.arch.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * ViewModel Provider Factory.
 * Can create ViewModel objects if it is declared as: `@Multibinds Map<Class<ViewModel>, Provider<ViewModel>>`
 */
internal open class MultibindViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val list = creators.entries.filter { modelClass.isAssignableFrom(it.key) }

        if (list.isEmpty()) {
            throw IllegalArgumentException("Can not find ViewModel for class: '${modelClass.name}'")
        } else if (list.size > 1) {
            // For example, asking for a base class bound under two subclasses but not under itself
            // ends in error.
            return list.firstOrNull { it.key == modelClass }?.value?.get() as? T
                ?: error("Multiply ViewModels found: ${list.joinToString { it.key.toString() }}'")
        } else {
            return list[0].value.get() as T
        }
    }
}
