/*
 * Variant of the alert dialog fragment that shows a platform ProgressDialog instead of an
 * AlertDialog. It reads the theme, message, title resource and cancelable flag from the same
 * arguments bundle. Its Config adds message and drawable fields and turns cancelable off by
 * default.
 */
package com.brivirel.ktandroid.dialog

import android.app.ProgressDialog
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.StringRes

abstract class BaseProgressDialogFragment : AlertDialogFragment() {

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): ProgressDialog {
        // Unlike the base class, missing arguments throw IllegalArgumentException here instead of
        // falling back to a bare dialog.
        val args = requireNotNull(arguments)
        val context = requireContext()
        val dialog = if (args.containsKey(ARG_THEME)) {
            ProgressDialog(context, args.getInt(ARG_THEME))
        } else {
            ProgressDialog(context)
        }

        initProgressDialog(dialog, args, savedInstanceState)
        return dialog
    }

    protected open fun initProgressDialog(
            dialog: ProgressDialog,
            args: Bundle,
            savedInstanceState: Bundle?
    ) {
        when {
            // As with titles, a message resource id takes priority over plain text.
            args.containsKey(ARG_MESSAGE_RES) -> dialog.setMessage(getText(args.getInt(ARG_MESSAGE_RES)))
            args.containsKey(ARG_MESSAGE) -> dialog.setMessage(args.getCharSequence(ARG_MESSAGE))
        }

        // Only the resource-id form of the title is applied here.
        if (args.containsKey(ARG_TITLE_RES)) {
            dialog.setTitle(getText(args.getInt(ARG_TITLE_RES)))
        }

        // Progress dialogs are not cancelable unless explicitly requested
        val cancelable = args.getBoolean(ARG_CANCELABLE, false)
        // The same flag controls both touch-outside cancel and, through isCancelable, back-press
        // cancel.
        dialog.setCanceledOnTouchOutside(cancelable)
        isCancelable = cancelable
    }

    open class Config : AlertDialogFragment.Config() {
        init {
            // Progress dialogs are not cancelable unless explicitly requested
            cancelable = false
        }

        private var messageRes: Int = 0
        private var message: CharSequence? = null
        @JvmField
        var drawableRes: Int = 0

        /**
         * Two more entries: the message and the drawable id.
         */
        override val argsCapacity: Int
            get() = super.argsCapacity + 2

        fun message(message: CharSequence?) {
            this.message = message
        }

        fun message(@StringRes messageRes: Int) {
            this.messageRes = messageRes
        }

        override fun createArgs(): Bundle = super.createArgs().apply {
            when {
                messageRes != 0 -> putInt(ARG_MESSAGE_RES, messageRes)
                message != null -> putCharSequence(ARG_MESSAGE, message)
            }
            // Stored only when non-zero, under the public ARG_DRAWABLE_RES key.
            if (drawableRes != 0) {
                putInt(ARG_DRAWABLE_RES, drawableRes)
            }
        }
    }

    companion object {
        private const val ARG_MESSAGE_RES = "msgRes"
        private const val ARG_MESSAGE = "msg"
        const val ARG_DRAWABLE_RES = "drawableRes"
    }
}
