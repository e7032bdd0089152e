/*
 * Extends the alert dialog fragment with up to three buttons whose labels travel through the
 * fragment arguments. Config.buttons records the labels, and createArgs writes them beside the
 * base keys. When the dialog is created, buildAlertDialog reads them back and wires every button
 * to one shared listener, which forwards clicks to the externally set OnButtonClickListener.
 */
package com.brivirel.ktandroid.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

abstract class ActionsAlertDialogFragment : AlertDialogFragment() {

    interface OnButtonClickListener {
        fun onButtonClicked(dialog: DialogFragment, which: Int)
    }

    /**
     * Held only in this field, not in the arguments or saved state, so a recreated fragment has
     * none until it is set again; clicks are dropped meanwhile.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    fun setOnButtonClickListener(l: OnButtonClickListener?) {
        onButtonClickListener = l
    }

    override fun buildAlertDialog(
            builder: AlertDialog.Builder,
            args: Bundle,
            savedInstanceState: Bundle?
    ) {
        super.buildAlertDialog(builder, args, savedInstanceState)
        // Buttons are added to the same builder after the base title and cancelable handling.
        initButtons(builder, args)
    }

    /**
     * For each button the resource-id key wins over the text key; a button with neither key is not
     * added.
     */
    private fun initButtons(builder: AlertDialog.Builder, args: Bundle) {
        val listener = DialogButtonClickListener()
        when {
            args.containsKey(ARG_BTN_POSITIVE_RES) -> builder.setPositiveButton(
                    args.getInt(ARG_BTN_POSITIVE_RES),
                    listener
            )
            args.containsKey(ARG_BTN_POSITIVE) -> builder.setPositiveButton(
                    args.getCharSequence(
                            ARG_BTN_POSITIVE
                    ), listener
            )
        }

        when {
            args.containsKey(ARG_BTN_NEGATIVE_RES) -> builder.setNegativeButton(
                    args.getInt(ARG_BTN_NEGATIVE_RES),
                    listener
            )
            args.containsKey(ARG_BTN_NEGATIVE) -> builder.setNegativeButton(
                    args.getCharSequence(
                            ARG_BTN_NEGATIVE
                    ), listener
            )
        }

        when {
            args.containsKey(ARG_BTN_NEUTRAL_RES) -> builder.setNeutralButton(
                    args.getInt(ARG_BTN_NEUTRAL_RES),
                    listener
            )
            args.containsKey(ARG_BTN_NEUTRAL) -> builder.setNeutralButton(
                    args.getCharSequence(
                            ARG_BTN_NEUTRAL
                    ), listener
            )
        }
    }

    /**
     * Passes the fragment rather than the DialogInterface, plus the button constant from
     * AlertDialog, so one callback can tell the buttons apart by which.
     */
    private inner class DialogButtonClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            onButtonClickListener?.onButtonClicked(this@ActionsAlertDialogFragment, which)
        }
    }

    /**
     * Keys shared by Config.Buttons.initArgs, which writes them, and initButtons, which reads
     * them.
     */
    companion object {
        const val ARG_BTN_POSITIVE_RES = "btnPositiveRes"
        const val ARG_BTN_POSITIVE = "btnPositive"
        const val ARG_BTN_NEGATIVE_RES = "btnNegativeRes"
        const val ARG_BTN_NEGATIVE = "btnNegative"
        const val ARG_BTN_NEUTRAL_RES = "btnNeutralRes"
        const val ARG_BTN_NEUTRAL = "btnNeutral"
    }

    open class Config : AlertDialogFragment.Config() {

        /**
         * Filled through buttons and read only when createArgs runs.
         */
        private val buttons = Buttons()

        fun buttons(init: Buttons.() -> Unit) = buttons.init()

        /**
         * Each button adds at most one entry, so this is three more than the base capacity.
         */
        override val argsCapacity: Int
            get() = super.argsCapacity + 3

        override fun createArgs(): Bundle = super.createArgs().apply {
            buttons.initArgs(this)
        }

        class Buttons {
            /**
             * Zero means no resource id was set; initArgs checks for that value.
             */
            private var positiveRes: Int = 0
            private var positive: CharSequence? = null
            private var negativeRes: Int = 0
            private var negative: CharSequence? = null
            private var neutralRes: Int = 0
            private var neutral: CharSequence? = null

            fun positive(positive: CharSequence) {
                this.positive = positive
            }

            fun positive(@StringRes positiveRes: Int) {
                this.positiveRes = positiveRes
            }

            fun negative(negative: CharSequence) {
                this.negative = negative
            }

            fun negative(@StringRes negativeRes: Int) {
                this.negativeRes = negativeRes
            }

            fun neutral(neutral: CharSequence) {
                this.neutral = neutral
            }

            fun neutral(@StringRes neutralRes: Int) {
                this.neutralRes = neutralRes
            }

            /**
             * For example, after positive("OK") and positive(someRes) with a non-zero someRes,
             * only ARG_BTN_POSITIVE_RES is stored; a repeated call to the same setter keeps the
             * last value.
             */
            internal fun initArgs(args: Bundle) {
                args.apply {
                    when {
                        negativeRes != 0 -> putInt(ARG_BTN_NEGATIVE_RES, negativeRes)
                        negative != null -> putCharSequence(ARG_BTN_NEGATIVE, negative)
                    }
                    when {
                        positiveRes != 0 -> putInt(ARG_BTN_POSITIVE_RES, positiveRes)
                        positive != null -> putCharSequence(ARG_BTN_POSITIVE, positive)
                    }
                    when {
                        neutralRes != 0 -> putInt(ARG_BTN_NEUTRAL_RES, neutralRes)
                        neutral != null -> putCharSequence(ARG_BTN_NEUTRAL, neutral)
                    }
                }
            }
        }
    }
}
