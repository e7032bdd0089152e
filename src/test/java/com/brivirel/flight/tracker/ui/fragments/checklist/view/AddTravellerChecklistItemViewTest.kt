/*
 * Builds AddTravellerChecklistItemView on a themed Robolectric context and records each text its
 * listener receives. The tests drive the EditText of the view's first child input row. The done
 * action submits typed text and clears the field, while done or an Enter key press on an empty row
 * submit nothing.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.view

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.InputRowBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddTravellerChecklistItemViewTest {

    private val submitted = mutableListOf<String>()

    /**
     * The theme wrapper gives the view the app theme's attributes when it inflates.
     */
    private val view = AddTravellerChecklistItemView(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_FlightTracker)
    ).apply {
        setListener(object : AddTravellerChecklistItemView.AddTravellerListener {
            override fun onTextSubmitted(text: String) {
                submitted.add(text)
            }

            // Focus events are not needed by these tests.
            override fun onInputFocused() = Unit
        })
    }

    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh view and an
     * empty submitted list.
     */
    private val editText = InputRowBinding.bind(view.getChildAt(0)).editText

    @Test
    fun doneSubmitsTheTypedItemAndClearsTheRow() {
        editText.setText("Passport")

        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertEquals(listOf("Passport"), submitted)
        // After submitting, the row's text must be empty again.
        assertEquals("", editText.text.toString())
    }

    @Test
    fun doneOnAnEmptyRowSubmitsNothing() {
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertEquals(emptyList<String>(), submitted)
    }

    @Test
    fun enterKeyOnAnEmptyRowSubmitsNothing() {
        // Enter is sent as a down event followed by an up event, the pair a hardware key produces.
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))

        assertEquals(emptyList<String>(), submitted)
    }
}
