/*
 * Builds an alert dialog fragment with a single text field, configured through a Config whose
 * values are packed into the fragment arguments by the companion invoke. The base class builds the
 * dialog first. Then the inflated field is set up from those arguments, and every text edit is
 * forwarded to an optional Listener through an inner TextWatcher.
 */
package com.brivirel.ktandroid.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.brivirel.flight.tracker.R
import com.brivirel.ktandroid.platform.text.TextWatcherAdapter

/**
 * An [AlertDialog] with a [EditText].
 */
open class InputAlertDialogFragment : ActionsAlertDialogFragment() {

    /**
     * This is held only while the fragment is attached, because onDetach clears it. A caller must
     * set it again after the fragment is re-attached.
     */
    private var listener: Listener? = null

    override fun buildAlertDialog(builder: AlertDialog.Builder, args: Bundle, savedInstanceState: Bundle?) {
        super.buildAlertDialog(builder, args, savedInstanceState)

        // The layout is inflated with no parent, since AlertDialog.Builder.setView attaches it
        // later.
        val input = LayoutInflater.from(context!!).inflate(R.layout.fragment_alert_dialog_input, null)
        val editTextView = input.findViewById<EditText>(R.id.editTextView)!!
        initEditTextView(editTextView, arguments!!, savedInstanceState)
        builder.setView(input)
    }

    private fun initEditTextView(view: EditText, args: Bundle, savedInstanceState: Bundle?) {
        // Initial text is applied only on first creation, so a recreated dialog does not overwrite
        // what the user typed with the original argument.
        if (savedInstanceState == null) {
            val input = args.getCharSequence(ARG_INPUT)
            if (input != null && input.isNotEmpty()) {
                view.setText(input)
                // Places the cursor at the end of the prefilled text, for example at index 5 for
                // "hello".
                view.setSelection(input.length, input.length)
            }
        }
        if (args.containsKey(ARG_INPUT_TYPE)) {
            view.inputType = args.getInt(ARG_INPUT_TYPE)
        }
        // A hint resource takes precedence over literal hint text. If neither key is present, the
        // hint is set to null.
        if (args.containsKey(ARG_HINT_RES)) {
            view.hint = view.context.getText(args.getInt(ARG_HINT_RES))
        } else {
            view.hint = args.getCharSequence(ARG_HINT)
        }
        view.addTextChangedListener(EditTextWatcher())
    }

    fun setListener(l: Listener?) {
        listener = l
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface Listener {
        fun onInputChanged(dialog: InputAlertDialogFragment, input: Editable?)
    }

    /**
     * A [TextWatcher] that delegate events to [InputAlertDialogFragment.Listener]
     */
    private inner class EditTextWatcher : TextWatcherAdapter() {

        override fun afterTextChanged(s: Editable?) {
            listener?.onInputChanged(this@InputAlertDialogFragment, s)
        }
    }

    open class Config : ActionsAlertDialogFragment.Config() {

        var input: CharSequence? = null
        var inputType: Int = 0
        private var hintRes: Int = 0
        private var hint: CharSequence? = null

        /**
         * Only three keys are added, because the hint is stored either as a resource or as text,
         * never both.
         */
        override val argsCapacity: Int
            get() = super.argsCapacity + 3

        override fun createArgs(): Bundle {
            val args = super.createArgs()
            input?.let { args.putCharSequence(ARG_INPUT, it) }
            // A hintRes of 0 means unset. When it is 0, the literal hint is written instead, if
            // one was given.
            if (hintRes != 0) {
                args.putInt(ARG_HINT_RES, hintRes)
            } else hint?.let { args.putCharSequence(ARG_HINT, it) }
            // An inputType of 0 is treated as unset, so the field keeps the input type from its
            // layout.
            if (inputType != 0) {
                args.putInt(ARG_INPUT_TYPE, inputType)
            }
            return args
        }

        fun hint(hint: Int) {
            this.hintRes = hint
        }

        fun hint(hint: CharSequence) {
            this.hint = hint
        }
    }

    companion object {

        private const val ARG_INPUT = "input"
        private const val ARG_INPUT_TYPE = "inputType"
        private const val ARG_HINT_RES = "hintRes"
        private const val ARG_HINT = "hint"

        operator fun invoke(init: Config.() -> Unit): InputAlertDialogFragment {
            val config = Config().also(init)
            return InputAlertDialogFragment().apply {
                arguments = config.createArgs()
            }
        }
    }
}
