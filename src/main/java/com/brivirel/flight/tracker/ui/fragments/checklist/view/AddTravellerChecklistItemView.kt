/*
 * A FrameLayout that wraps an inflated input row and reports focus and submitted text to an
 * AddTravellerListener. Nothing is reported until setListener has been called. Submitting
 * non-empty text passes it to the listener, empties the field and hides the cursor. A later tap on
 * the field shows the cursor again.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.brivirel.flight.tracker.databinding.InputRowBinding

class AddTravellerChecklistItemView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrSet, defStyleAttr) {

    private val binding = InputRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The row's background outline is used as the clip, so its children are drawn only inside
        // the background's shape.
        binding.root.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.root.clipToOutline = true
    }

    fun setListener(listener: AddTravellerListener) {
        binding.editText.setOnClickListener {
            listener.onInputFocused()
            binding.editText.isCursorVisible = true
        }

        // Gaining focus also reports onInputFocused, which covers focus changes that come without
        // a click.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                listener.onInputFocused()
            }
        }

        binding.editText.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (binding.editText.text.toString().isNotEmpty()) {
                    listener.onTextSubmitted(binding.editText.text.toString())
                    binding.editText.setText("")
                    view.isCursorVisible = false
                }

                false
            } else when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    view.text?.let {
                        if (it.isNotEmpty()) {
                            listener.onTextSubmitted(binding.editText.text.toString())
                            binding.editText.setText("")
                            view.isCursorVisible = false

                            false
                        } else {
                            true
                        }
                    } ?: kotlin.run {
                        true
                    }
                }
                else -> true
            }
        }
    }

    interface AddTravellerListener {
        fun onTextSubmitted(text: String)

        fun onInputFocused()
    }
}
