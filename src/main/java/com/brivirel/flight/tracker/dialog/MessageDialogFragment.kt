/*
 * Shows a message below the title and above the buttons, read from the arguments Bundle.
 * MessageBuilder extends the button builder with a message resource or text, and the create
 * factory turns a builder lambda straight into a fragment that carries those arguments.
 */
package com.brivirel.flight.tracker.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * [ButtonDialogFragment] with simple text message.
 */
class MessageDialogFragment : ButtonDialogFragment() {
    /**
     * Title, cancelable and buttons come from super before the message is set.
     */
    override fun configureBuilder(
        builder: AlertDialog.Builder,
        args: Bundle,
        savedInstanceState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedInstanceState)
        // Branches are checked in order, so a message resource wins over text and text wins over a
        // provider entry.
        when {
            args.containsKey(MESSAGE_RES) -> {
                builder.setMessage(args.getInt(MESSAGE_RES))
            }
            args.containsKey(MESSAGE) -> {
                builder.setMessage(args.getCharSequence(MESSAGE))
            }
            args.containsKey(MESSAGE_TEXT_PROVIDER) -> {
                // requireNotNull throws IllegalArgumentException when the key exists but holds no
                // Parcelable.
                requireNotNull(args.getParcelable<Parcelable>(MESSAGE_TEXT_PROVIDER))
                builder.setMessage(null)
            }
        }
    }

    /**
     * [Bundle] builder for [MessageDialogFragment]
     */
    open class MessageBuilder : ButtonDialogBuilder() {
        /**
         * 0 means no message resource, matching the check in build.
         */
        private var messageRes = 0
        private var message: CharSequence? = null

        fun setMessageRes(@StringRes messageRes: Int) {
            this.messageRes = messageRes
        }

        /**
         * One more key for the message, giving 7 + 1 = 8.
         */
        override fun getBaseFlags(): Int {
            return super.getBaseFlags() + 1
        }

        /**
         * Only one of MESSAGE_RES and MESSAGE is written, with the resource taking precedence.
         */
        override fun build(): Bundle {
            val args = super.build()
            if (messageRes != 0) {
                args.putInt(MESSAGE_RES, messageRes)
            } else if (message != null) {
                args.putCharSequence(MESSAGE, message)
            }
            return args
        }

    }

    companion object {
        const val MESSAGE_RES = "msgRes"
        const val MESSAGE = "msg"
        const val MESSAGE_TEXT_PROVIDER = "msgProvider"

        /**
         * The builder lambda runs before build, so everything it sets ends up in the fragment's
         * arguments.
         */
        fun create(builder: MessageBuilder.() -> Unit): MessageDialogFragment {
            val args = MessageBuilder().apply(builder).build()
            val fragment = MessageDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
