/*
 * Lets a caller run an action when the keyboard's Done action fires in an EditText, and leaves
 * every other editor action to the default handling.
 */
package com.brivirel.flight.tracker.util.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/**
 * Allows to perform an action after pressing "Done" in editor
 */
fun EditText.setOnEditorDoneAction(block: () -> Unit) {
    setOnEditorActionListener { v, actionId, event ->
        handleEditorAction(block, v, actionId, event)
    }
}

private fun handleEditorAction(
    block: () -> Unit,
    v: TextView,
    actionId: Int,
    event: KeyEvent?
): Boolean = if (actionId == EditorInfo.IME_ACTION_DONE) {
    block()
    // Returning true consumes Done; returning false passes other actions on.
    true
} else {
    false
}
