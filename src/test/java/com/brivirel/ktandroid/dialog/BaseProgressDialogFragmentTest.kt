/*
 * Shows an IndeterminateProgressDialogFragment built with only a message on a set-up
 * AppCompatActivity and idles the main looper so the dialog appears. The latest dialog must then
 * be neither cancelable nor cancelable on a touch outside.
 */
package com.brivirel.ktandroid.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseProgressDialogFragmentTest {

    @Test
    fun progressDialogBuiltWithoutCancelableIsNotCancelable() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IndeterminateProgressDialogFragment { message("Loading") }.show(activity.supportFragmentManager, "progress")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
    }
}
