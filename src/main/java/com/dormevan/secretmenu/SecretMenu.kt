package com.dormevan.secretmenu

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.LifecycleOwner
import com.dormevan.secretmenu.domain.SecretMenuItem
import com.dormevan.secretmenu.ui.overlay.view.ActivityLifecycleObserver
import com.dormevan.secretmenu.ui.overlay.view.SecretMenuOverlay

/**
 * The developer menu: libraries and the app add entries per category, and once installed the menu
 * opens over the current activity on a secret gesture (a number of taps with several fingers).
 */
class SecretMenu internal constructor(config: Config) {

    /**
     * What the app tells the secret menu.
     */
    interface Config {
        fun initialState(): State

        /** @property isOpen whether the menu opens over the first activity that starts */
        class State(val isOpen: Boolean)
    }

    enum class Category { GENERAL, DEVELOPER }

    sealed class Trigger {
        /** [taps] taps in a row, each with [fingers] fingers on the screen. */
        data class Gesture(val taps: Int, val fingers: Int) : Trigger()

        /** The [gesture] on any activity of [application]. */
        class Activities(val application: Application, val gesture: Gesture) : Trigger()
    }

    private val items = LinkedHashMap<Category, MutableList<SecretMenuItem>>()

    @Volatile
    private var openOnStart = config.initialState().isOpen

    fun addItem(category: Category, item: SecretMenuItem) {
        addItems(category, listOf(item))
    }

    fun addItems(category: Category, items: List<SecretMenuItem>) {
        synchronized(this.items) { this.items.getOrPut(category) { ArrayList() }.addAll(items) }
    }

    /** The entries in menu order: by category, then as added. */
    fun items(): Map<Category, List<SecretMenuItem>> =
        synchronized(items) { Category.values().mapNotNull { c -> items[c]?.let { c to it.toList() } }.toMap() }

    /**
     * Watches every activity of the trigger's application for its gesture from now on.
     */
    fun install(trigger: Trigger.Activities) {
        trigger.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val owner = activity as? LifecycleOwner ?: return
                owner.lifecycle.addObserver(
                    ActivityLifecycleObserver(
                        onStartAction = { onActivityStarted(activity, trigger.gesture) },
                        onDestroyAction = { SecretMenuOverlay.dismiss(activity) },
                    )
                )
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    private fun onActivityStarted(activity: Activity, gesture: Trigger.Gesture) {
        val window = activity.window
        if (window.callback !is GestureCallback) {
            window.callback = GestureCallback(window.callback, GestureDetector(gesture) { open(activity) })
        }
        if (openOnStart) {
            openOnStart = false
            open(activity)
        }
    }

    /** Opens the menu over [activity]. */
    fun open(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        SecretMenuOverlay.show(content, items())
    }

    /**
     * Counts taps made with [Trigger.Gesture.fingers] fingers; taps more than a second apart start
     * the count again.
     */
    internal class GestureDetector(
        private val gesture: Trigger.Gesture,
        private val clock: () -> Long = SystemClock::uptimeMillis,
        private val onGesture: () -> Unit,
    ) {
        private var count = 0
        private var lastTap = 0L

        fun onTouch(event: MotionEvent) {
            if (event.actionMasked != MotionEvent.ACTION_POINTER_DOWN || event.pointerCount != gesture.fingers) return
            val now = clock()
            count = if (count > 0 && now - lastTap <= TAP_WINDOW_MS) count + 1 else 1
            lastTap = now
            if (count >= gesture.taps) {
                count = 0
                onGesture()
            }
        }

        private companion object {
            const val TAP_WINDOW_MS = 1000L
        }
    }

    private class GestureCallback(
        private val original: Window.Callback,
        private val detector: GestureDetector,
    ) : Window.Callback by original {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            detector.onTouch(event)
            return original.dispatchTouchEvent(event)
        }
    }

    companion object {
        fun create(config: Config): SecretMenu = SecretMenu(config)
    }
}
