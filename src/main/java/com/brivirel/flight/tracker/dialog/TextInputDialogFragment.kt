/*
 * Shows a single-line text field inside a button dialog, set up from the arguments Bundle.
 * configureBuilder inflates the dialog_text_input layout and then applies the initial text, input
 * type and hint to its edit_text field before attaching the view to the AlertDialog. Each text
 * change goes through an inner watcher to the fragment's TextInputListener, which is cleared when
 * the fragment detaches. TextInputBuilder writes the extra keys after the button keys, and create
 * wraps it into a ready fragment.
 */
package com.brivirel.flight.tracker.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.ResourceIds
import com.brivirel.ktandroid.platform.text.TextWatcherAdapter

/**
 * [ButtonDialogFragment] with editable text field.
 */
open class TextInputDialogFragment : ButtonDialogFragment() {
    /**
     * Separate from the button listener in ButtonDialogFragment; setListener below is an overload
     * for this type.
     */
    private var listener: TextInputListener? = null

    fun setListener(listener: TextInputListener?) {
        this.listener = listener
    }

    /**
     * Clears only the text listener; the button listener is left in place.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Buttons and title come from super before the custom view is set.
     */
    override fun configureBuilder(
        builder: AlertDialog.Builder,
        args: Bundle,
        savedInstanceState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        // Inflated without a parent, since AlertDialog attaches the view itself through setView.
        val view = inflater.inflate(LayoutIds.dialog_text_input, null)
        // The !! throws if the layout has no edit_text view.
        val textField = view.findViewById<EditText>(ResourceIds.edit_text)!!
        // Same Bundle as args, because configureBuilder only runs when arguments exist.
        val input = requireArguments()
        bindInput(textField, input, savedInstanceState)
        builder.setView(view)
    }

    private fun bindInput(view: EditText, args: Bundle, savedInstanceState: Bundle?) {
        // The initial text is applied only on first creation, so text that the field restores from
        // saved state is not overwritten.
        if (savedInstanceState == null) {
            val charSequence = args.getCharSequence(TEXT_INPUT)
            if (charSequence != null && charSequence.isNotEmpty()) {
                view.setText(charSequence)
                // Puts the cursor after the last character, for example at 5 for "Hello".
                view.setSelection(charSequence.length, charSequence.length)
            }
        }
        // Without the key the field keeps the input type from its layout.
        if (args.containsKey(TEXT_INPUT_TYPE)) {
            view.inputType = args.getInt(TEXT_INPUT_TYPE)
        }
        // A hint resource wins; otherwise TEXT_HINT is applied even when it is absent, which
        // leaves the hint null.
        if (args.containsKey(TEXT_HINT_RES)) {
            view.hint = view.context.getText(args.getInt(TEXT_HINT_RES))
        } else {
            view.hint = args.getCharSequence(TEXT_HINT)
        }
        // The watcher is added after setText, so the initial text does not produce a callback.
        view.addTextChangedListener(TextChangeWatcher())
    }

    /**
     * [Bundle] builder for [TextInputDialogFragment]
     */
    open class TextInputBuilder : ButtonDialogBuilder() {
        /**
         * Values of 0 or null are left out of the Bundle by build.
         */
        private var input: CharSequence? = null
        private var hintRes = 0
        private var hint: CharSequence? = null
        private var inputType = 0
        /**
         * Room for the text, hint and input type keys, giving 7 + 3 = 10.
         */
        override fun getBaseFlags(): Int {
            return super.getBaseFlags() + 3
        }

        /**
         * Writes after the button keys; the hint resource takes precedence over hint text.
         */
        override fun build(): Bundle {
            val args = super.build()
            // An empty string is still written, but bindInput ignores empty text.
            if (input != null) {
                args.putCharSequence(TEXT_INPUT, input)
            }
            if (hintRes != 0) {
                args.putInt(TEXT_HINT_RES, hintRes)
            } else if (hint != null) {
                args.putCharSequence(TEXT_HINT, hint)
            }
            if (inputType != 0) {
                args.putInt(TEXT_INPUT_TYPE, inputType)
            }
            return args
        }

    }

    /**
     * [EditText] text listener, will be notified on every text change event.
     */
    fun interface TextInputListener {
        /**
         * Called after the [EditText] text changes.
         *
         * @param text current text of the field
         */
        fun onTextChanged(dialog: TextInputDialogFragment, text: Editable?)
    }

    private inner class TextChangeWatcher : TextWatcherAdapter() {
        override fun afterTextChanged(text: Editable?) {
            // The listener is read on each change, so one set after creation is used and none is
            // called after onDetach.
            val listener = listener
            listener?.onTextChanged(this@TextInputDialogFragment, text)
        }
    }

    companion object {
        const val TEXT_INPUT = "input"
        const val TEXT_INPUT_TYPE = "inputType"
        const val TEXT_HINT_RES = "hintRes"
        const val TEXT_HINT = "hint"

        /**
         * Creates extended [TextInputDialogFragment] with editable text field.
         */
        inline fun create(init: TextInputBuilder.() -> Unit): TextInputDialogFragment {
            // The arguments are set before the fragment is returned, so they are in place for
            // onCreateDialog.
            val args = TextInputBuilder().apply(init).build()
            val fragment = TextInputDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
