/*
 * Adds up to three AlertDialog buttons whose labels come from the arguments Bundle. For each
 * button a string resource key wins over a text key, and a button with neither key is not added.
 * ButtonDialogBuilder writes these keys through a ButtonOptions object that callers fill in with
 * configure, after the base keys are written. A single inner click listener is shared by all the
 * buttons and forwards each click to the fragment's OnButtonClickListener, together with the
 * button's DialogInterface constant.
 */
package com.brivirel.flight.tracker.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * [BaseDialogFragment] with three buttons: positive, negative, neutral.
 */
abstract class ButtonDialogFragment : BaseDialogFragment() {
    /**
     * Not stored in the arguments and not cleared on detach, so it must be set again after
     * recreation and it stays set until replaced.
     */
    private var listener: OnButtonClickListener? = null

    fun setListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }

    /**
     * Buttons are added after the base title and cancelable settings.
     */
    override fun configureBuilder(
        builder: AlertDialog.Builder,
        args: Bundle,
        savedInstanceState: Bundle?
    ) {
        super.configureBuilder(builder, args, savedInstanceState)
        addButtons(builder, args)
    }

    private fun addButtons(builder: AlertDialog.Builder, args: Bundle) {
        // One instance serves all three buttons; which tells them apart.
        val listener = ButtonClickListener()
        // The same resource-before-text rule is repeated for the negative and neutral buttons
        // below.
        if (args.containsKey(BUTTON_POSITIVE_RES)) {
            builder.setPositiveButton(
                args.getInt(BUTTON_POSITIVE_RES),
                listener
            )
        } else if (args.containsKey(BUTTON_POSITIVE)) {
            builder.setPositiveButton(
                args.getCharSequence(BUTTON_POSITIVE),
                listener
            )
        }


        if (args.containsKey(BUTTON_NEGATIVE_RES)) {
            builder.setNegativeButton(
                args.getInt(BUTTON_NEGATIVE_RES),
                listener
            )
        } else if (args.containsKey(BUTTON_NEGATIVE)) {
            builder.setNegativeButton(
                args.getCharSequence(BUTTON_NEGATIVE),
                listener
            )
        }

        if (args.containsKey(BUTTON_NEUTRAL_RES)) {
            builder.setNeutralButton(
                args.getInt(BUTTON_NEUTRAL_RES),
                listener
            )
        } else if (args.containsKey(BUTTON_NEUTRAL)) {
            builder.setNeutralButton(
                args.getCharSequence(BUTTON_NEUTRAL),
                listener
            )
        }
    }

    /**
     * [Bundle] builder for [ButtonDialogFragment]
     */
    open class ButtonDialogBuilder : BaseDialogBuilder() {
        /**
         * Created with the builder and changed only through configure, so repeated configure calls
         * build up the same options.
         */
        private val options: ButtonOptions = ButtonOptions()

        /**
         * Adds room for the three button keys that writeTo can write, giving 4 + 3 = 7.
         */
        override fun getBaseFlags(): Int {
            return super.getBaseFlags() + 3
        }

        /**
         * The base keys are written first, then the button keys are written into the same Bundle.
         */
        override fun build(): Bundle {
            val args = super.build()
            options.writeTo(args)
            return args
        }

        /**
         * The lambda runs on the options at once, so settings take effect only if configure is
         * called before build.
         */
        fun configure(init: ButtonOptions.() -> Unit) {
            options.init()
        }

        /**
         * A resource value of 0 means unset, and that button then falls back to its text, if any.
         */
        class ButtonOptions {
            private var positiveRes = 0
            private var positiveText: CharSequence? = null
            private var negativeRes = 0
            private var negativeText: CharSequence? = null
            private var neutralRes = 0
            private var neutralText: CharSequence? = null

            fun setPositiveRes(@StringRes positiveRes: Int) {
                this.positiveRes = positiveRes
            }

            fun setNegativeRes(@StringRes negativeRes: Int) {
                this.negativeRes = negativeRes
            }

            /**
             * At most one key per button is written, for example negativeRes = R gives only
             * BUTTON_NEGATIVE_RES even if text is also set.
             */
            fun writeTo(args: Bundle) {
                if (negativeRes != 0) {
                    args.putInt(BUTTON_NEGATIVE_RES, negativeRes)
                } else if (negativeText != null) {
                    args.putCharSequence(BUTTON_NEGATIVE, negativeText)
                }
                if (positiveRes != 0) {
                    args.putInt(BUTTON_POSITIVE_RES, positiveRes)
                } else if (positiveText != null) {
                    args.putCharSequence(BUTTON_POSITIVE, positiveText)
                }
                if (neutralRes != 0) {
                    args.putInt(BUTTON_NEUTRAL_RES, neutralRes)
                } else if (neutralText != null) {
                    args.putCharSequence(BUTTON_NEUTRAL, neutralText)
                }
            }
        }
    }

    /**
     * Dialog button click listener, will be notified on dialog button click.
     */
    fun interface OnButtonClickListener {
        /**
         * which is the DialogInterface button constant, for example
         * DialogInterface.BUTTON_POSITIVE.
         */
        fun onClick(dialog: DialogFragment, which: Int)
    }

    /**
     * Inner, so it reads the fragment's current listener at click time, not the one set when the
     * dialog was built.
     */
    private inner class ButtonClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            // The value is copied into a local so the null check and the call use the same
            // reference.
            val listener = listener
            if (listener != null) {
                listener.onClick(this@ButtonDialogFragment, which)
            }
        }
    }

    /**
     * These keys must match between ButtonOptions.writeTo and addButtons.
     */
    companion object {
        const val BUTTON_NEGATIVE_RES = "btnNegativeRes"
        const val BUTTON_POSITIVE_RES = "btnPositiveRes"
        const val BUTTON_NEUTRAL_RES = "btnNeutralRes"
        const val BUTTON_POSITIVE = "btnPositive"
        const val BUTTON_NEGATIVE = "btnNegative"
        const val BUTTON_NEUTRAL = "btnNeutral"
    }
}
