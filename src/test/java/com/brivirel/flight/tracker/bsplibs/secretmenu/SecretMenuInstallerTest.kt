/*
 * Installs the secret menu through the Koin-provided installer and feeds multi-finger touch events
 * straight into an activity's window callback. The menu is found by its view tag under the content
 * view. Its developer items are checked for exactly one switch whose title starts with "Force".
 */
package com.brivirel.flight.tracker.bsplibs.secretmenu

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.brivirel.flight.tracker.ui.fragments.ScreenHostActivity
import com.dormevan.secretmenu.SecretMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SecretMenuInstallerTest {

    @Test
    fun fourThreeFingerTapsOpenTheMenuWithTheTrialSwitch() {
        GlobalContext.get().get<SecretMenuInstaller>().install(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

        repeat(3) { activity.window.callback.dispatchTouchEvent(tap(fingers = 3)) }
        activity.window.callback.dispatchTouchEvent(tap(fingers = 2))
        assertNull(content.findViewWithTag<View>(MENU_TAG))

        repeat(4) { activity.window.callback.dispatchTouchEvent(tap(fingers = 3)) }
        assertNotNull(content.findViewWithTag<View>(MENU_TAG))
        // The filter keeps only titles starting with Force, so exactly one such item must exist
        // under DEVELOPER.
        assertEquals(
            listOf("Force Free Trial Eligibility"),
            GlobalContext.get().get<SecretMenu>().items().getValue(SecretMenu.Category.DEVELOPER).map { it.title }
                .filter { it.startsWith("Force") },
        )
    }

    /** The last finger of [fingers] going down. */
    private fun tap(fingers: Int): MotionEvent {
        val now = SystemClock.uptimeMillis()
        // Pointer ids run from 0 to fingers - 1, and every pointer is typed as a finger.
        val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // Each finger gets its own x, 50 px apart on one row: 100, 150 and 200 for three fingers.
        val coords = Array(fingers) { MotionEvent.PointerCoords().apply { x = 100f + it * 50; y = 300f } }
        // Encodes the last finger's pointer index into the action; for fingers = 3 that is
        // ACTION_POINTER_DOWN (5) or 2 shl 8, giving 0x205.
        val action = MotionEvent.ACTION_POINTER_DOWN or ((fingers - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        return MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private companion object {
        /**
         * This is the tag the menu view carries; both assertions look it up under
         * android.R.id.content.
         */
        const val MENU_TAG = "dormevan_secret_menu"
    }
}
