/*
 * Shows an alert dialog whose message comes from one of three sources: a string resource, literal
 * text, or a parcelable TextProvider. Config records the choice and createArgs writes exactly one
 * matching key. buildAlertDialog reads the keys back in the same priority order after the base
 * class has built the dialog.
 */
package com.brivirel.ktandroid.dialog

import android.os.Bundle
import androidx.appcompat.app.AlertDialog

class MessageDialogFragment : ActionsAlertDialogFragment() {

    override fun buildAlertDialog(builder: AlertDialog.Builder, args: Bundle, savedInstanceState: Bundle?) {
        super.buildAlertDialog(builder, args, savedInstanceState)
        // The resource wins, then literal text, then the provider. With none of the keys present,
        // the dialog has no message.
        when {
            args.containsKey(ARG_MESSAGE_RES) -> builder.setMessage(args.getInt(ARG_MESSAGE_RES))
            args.containsKey(ARG_MESSAGE) -> builder.setMessage(args.getCharSequence(ARG_MESSAGE))
            args.containsKey(ARG_MESSAGE_PROVIDER) -> {
                // The provider is stored as a Parcelable and is resolved against the current
                // context each time the dialog is built.
                val provider: TextProvider = args.getParcelable<TextProvider>(ARG_MESSAGE_PROVIDER)!!
                builder.setMessage(provider.provide(requireContext()))
            }
        }
    }

    open class Config : ActionsAlertDialogFragment.Config() {

        private var messageRes: Int = 0
        private var message: CharSequence? = null
        private var messageProvider: TextProvider? = null

        /**
         * Only one of the three message keys is ever written, so the capacity grows by one.
         */
        override val argsCapacity: Int
            get() = super.argsCapacity + 1

        override fun createArgs(): Bundle {
            val args = super.createArgs()
            // putCharSequence returns Unit, not null, so the elvis branch runs only when message
            // is null. A messageRes of 0 counts as unset.
            if (messageRes != 0) args.putInt(ARG_MESSAGE_RES, messageRes)
            else message?.let { args.putCharSequence(ARG_MESSAGE, it) } ?: messageProvider?.let {
                args.putParcelable(ARG_MESSAGE_PROVIDER, it)
            }
            return args
        }

        fun message(message: CharSequence) {
            this.message = message
        }

        fun message(messageRes: Int) {
            this.messageRes = messageRes
        }

        fun message(message: TextProvider) {
            this.messageProvider = message
        }
    }

    companion object {

        private const val ARG_MESSAGE_RES = "msgRes"
        private const val ARG_MESSAGE = "msg"
        private const val ARG_MESSAGE_PROVIDER = "msgProvider"

        operator fun invoke(init: Config.() -> Unit): MessageDialogFragment {
            val config = Config().also(init)
            return MessageDialogFragment().apply {
                arguments = config.createArgs()
            }
        }
    }
}
