/*
 * Creates a view binding from its owner on first read, caches it, and drops the cache when the
 * owner's lifecycle is destroyed. getValue builds the binding and registers an inner observer;
 * onDestroy calls clearOnDestroy, which unregisters that observer and posts the reset to the main
 * looper, so the binding stays readable until that posted task runs.
 */
package com.dormevan.android.ui.extensions.viewbinding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal abstract class ViewBindingProperty<in T : Any, out V : ViewBinding>(private val viewBinder: (T) -> V) : ReadOnlyProperty<T, V> {
    private var binding: V? = null
    private var thisRef: T? = null

    // onDestroy on view lifecycle
    private val clearOnDestroyObserver = ClearOnDestroyLifecycleObserver()

    private fun clearOnDestroy() {
        // Returns early when no owner is recorded, so a repeated destroy callback does nothing.
        val currentThisRef = this.thisRef ?: return
        this.thisRef = null
        getLifecycleOwner(currentThisRef).lifecycle.removeObserver(clearOnDestroyObserver)
        mainHandler.post { binding = null }
    }

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        binding?.let { return it }

        this.thisRef = thisRef

        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            // Already destroyed: no observer would fire, so a reset is posted so the cache cannot
            // outlive this read.
            mainHandler.post { binding = null }
        } else {
            lifecycle.addObserver(clearOnDestroyObserver)
        }
        return viewBinder(thisRef).also { binding = it }
    }

    /**
     * Method to be implemented in subclasses, giving the lifecycle owner of the provided [thisRef] object
     */
    protected abstract fun getLifecycleOwner(thisRef: T): LifecycleOwner

    private inner class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = clearOnDestroy()
    }

    private companion object {
        // Make sure we always run in main thread when modifying the property state
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
