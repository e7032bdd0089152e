/*
 * Builds an AlertDialog entirely from the fragment's arguments Bundle, so the dialog can be
 * rebuilt the same way when the fragment is recreated. A builder class writes typed keys into a
 * Bundle, which becomes the fragment's arguments. onCreateDialog reads the theme, then calls
 * configureBuilder, which each subclass extends by calling super and then applying its own keys.
 * The builder classes form the same chain, and getBaseFlags adds up an initial Bundle capacity
 * across it. A DismissListener is told when the dialog is dismissed and when the fragment
 * detaches.
 */
package com.brivirel.flight.tracker.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * [DialogFragment] wrapper with [Bundle] options support.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Held only in a field, not in the arguments, so it must be set again after the fragment is
     * recreated.
     */
    private var dismissListener: DismissListener? = null
    /**
     * Copy of the nested BUNDLE_EXTRAS bundle, made on first access; null when the arguments or
     * that key are missing.
     */
    private val extras: Bundle? by lazy { copyExtras(this) }


    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    /**
     * Dropping the listener here stops later callbacks from reaching a listener that belongs to a
     * host the fragment has left.
     */
    override fun onDetach() {
        super.onDetach()
        dismissListener?.onDetached(this)
        dismissListener = null
    }

    /**
     * The listener is not cleared on dismiss, so a detach that follows still reaches it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismissed(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val args = arguments
        // Without arguments configureBuilder is skipped, so the dialog has no title, buttons or
        // subclass content and stays cancelable.
        if (args == null) {
            return AlertDialog.Builder(context).create()
        } else {
            // A theme is only used when the key is present; the builder writes it only when it is
            // non-zero.
            val builder = if (args.containsKey(DIALOG_THEME)) {
                AlertDialog.Builder(context, args.getInt(DIALOG_THEME))
            } else {
                AlertDialog.Builder(context)
            }
            configureBuilder(builder, args, savedInstanceState)
            return builder.create()
        }
    }

    /**
     * Subclasses override this and call super first, so title and cancelable are applied before
     * their own content.
     */
    protected open fun configureBuilder(
        builder: AlertDialog.Builder,
        args: Bundle,
        savedInstanceState: Bundle?
    ) {
        // A resource title takes precedence over a text title when both keys are present.
        if (args.containsKey(TITLE_RES)) {
            builder.setTitle(args.getInt(TITLE_RES))
        } else if (args.containsKey(TITLE)) {
            builder.setTitle(args.getCharSequence(TITLE))
        }
        // A missing key defaults to cancelable.
        isCancelable = args.getBoolean(CANCELABLE, true)
    }

    /**
     * Base [Bundle] builder for [BaseDialogFragment]
     */
    open class BaseDialogBuilder {
        /**
         * 0 means no title resource, matching the check in build.
         */
        private var titleRes = 0
        private var title: CharSequence? = null

        /**
         * Sets dialog is or not cancelable
         */
        @JvmField
        var cancelable = true

        /**
         * Sets dialog [Bundle] extras
         */
        @JvmField
        var extrasBundle: Bundle? = null

        /**
         * Sets dialog @theme style
         */
        @JvmField
        var theme = 0
        private val baseFlags: Int

        /**
         * Capacity 4 covers the title, cancelable, theme and extras keys this class can write.
         */
        init {
            // initial capacity of the built Bundle
            baseFlags = 4
        }

        fun setTitleRes(@StringRes titleRes: Int) {
            this.titleRes = titleRes
        }

        /**
         * @return [Bundle] with all flags inside
         */
        open fun build(): Bundle {
            // Each subclass raises the capacity hint, for example 4 + 3 = 7 for
            // ButtonDialogBuilder and 7 + 1 = 8 for MessageBuilder.
            val args = Bundle(getBaseFlags())
            // The same precedence rule as configureBuilder: a title resource wins and the text
            // title is then not written.
            if (titleRes != 0) {
                args.putInt(TITLE_RES, titleRes)
            } else if (title != null) {
                args.putCharSequence(TITLE, title)
            }
            args.putBoolean(CANCELABLE, cancelable)
            if (theme != 0) {
                args.putInt(DIALOG_THEME, theme)
            }
            val bundleExtras = extrasBundle
            // An empty extras bundle is left out, so copyExtras then returns null rather than an
            // empty copy.
            if (bundleExtras != null && !bundleExtras.isEmpty()) {
                args.putBundle(BUNDLE_EXTRAS, bundleExtras)
            }
            return args
        }


        /**
         * Overrides return super plus the number of keys they add.
         */
        protected open fun getBaseFlags(): Int {
            return baseFlags
        }
    }

    /**
     * Both methods have empty defaults, so an implementation overrides only the callbacks it
     * needs.
     */
    interface DismissListener {
        fun onDetached(dialog: BaseDialogFragment) {}
        fun onDismissed(dialog: BaseDialogFragment) {}
    }

    companion object {
        const val TITLE_RES = "titleRes"
        const val TITLE = "title"
        const val CANCELABLE = "cancelable"
        const val DIALOG_THEME = "theme"
        const val BUNDLE_EXTRAS = "extras"

        /**
         * Copying keeps callers from changing the bundle stored inside the fragment's arguments.
         */
        private fun copyExtras(fragment: BaseDialogFragment): Bundle? {
            val extras = fragment.arguments?.getBundle(BUNDLE_EXTRAS)
            return if (extras != null) {
                Bundle(extras)
            } else {
                null
            }
        }
    }
}
