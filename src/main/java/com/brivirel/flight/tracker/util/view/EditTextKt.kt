/*
 * Runs body when the keyboard's Done action fires and consumes only that action, so other editor
 * actions keep their default handling.
 */
package com.brivirel.flight.tracker.util.view

import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.onDone(body: (() -> Unit)) {
    setOnEditorActionListener { v, actionId, event ->
        val b = actionId == EditorInfo.IME_ACTION_DONE
        if (b) body()
        return@setOnEditorActionListener b
    }
}
