/*
 * Base DialogFragment that builds an AlertDialog from its arguments bundle. Config collects the
 * title, theme, cancelable flag and extras, and createArgs turns them into that bundle.
 * onCreateDialog reads the bundle back, picks the theme and calls buildAlertDialog, which
 * subclasses extend. A Listener is told about dismissal and detach.
 */
package com.brivirel.ktandroid.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

abstract class AlertDialogFragment : DialogFragment() {

    interface Listener {
        fun onDismiss(dialog: AlertDialogFragment) {}
        fun onRemoved(dialog: AlertDialogFragment) {}
    }

    /**
     * Copied once, on first access, from the arguments, so later changes to the argument bundle
     * are not seen.
     */
    private val _extras: Bundle? by lazy {
        arguments?.getBundle(ARG_EXTRAS)?.let {
            Bundle(it)
        }
    }
    /**
     * Hands out a fresh copy on each read, so callers cannot alter the cached extras.
     */
    val extras: Bundle? get() = _extras?.let { Bundle(it) }
    private var listener: Listener? = null

    fun setListener(l: Listener?) {
        listener = l
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // With no arguments, a plain dialog is built and buildAlertDialog is skipped, so no title
        // is set and isCancelable stays as it was.
        val dialog = arguments?.let { args ->
            val builder = if (args.containsKey(ARG_THEME)) {
                AlertDialog.Builder(context, args.getInt(ARG_THEME))
            } else {
                AlertDialog.Builder(context)
            }

            buildAlertDialog(builder, args, savedInstanceState)
            builder.create()
        } ?: AlertDialog.Builder(context).create()

        return dialog
    }

    @CallSuper
    protected open fun buildAlertDialog(builder: AlertDialog.Builder, args: Bundle, savedInstanceState: Bundle?) {
        when {
            args.containsKey(ARG_TITLE_RES) -> builder.setTitle(args.getInt(ARG_TITLE_RES))
            args.containsKey(ARG_TITLE) -> builder.setTitle(args.getCharSequence(ARG_TITLE))
        }
        // A missing key counts as cancelable.
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(this)
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        listener?.onRemoved(this)
        // Cleared after onRemoved so the fragment drops its reference to the listener once
        // detached.
        listener = null
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_TITLE_RES = "titleRes"
        const val ARG_CANCELABLE = "cancelable"
        const val ARG_EXTRAS = "extras"
        const val ARG_THEME = "theme"
    }

    open class Config {
        @JvmField
        var theme: Int = 0
        private var titleRes: Int = 0
        private var title: CharSequence? = null
        @JvmField
        var cancelable: Boolean = true
        @JvmField
        var extras: Bundle? = null

        /**
         * Room for the title, cancelable, theme and extras, the most that createArgs writes here;
         * subclasses add their own counts.
         */
        protected open val argsCapacity: Int = 4

        /**
         * Adds to an existing extras bundle rather than replacing it; capacity only sizes a newly
         * created one.
         */
        inline fun extras(capacity: Int = 0, init: Bundle.() -> Unit) {
            val extras = extras
            when (extras) {
                null -> this.extras = if (capacity > 0) {
                    Bundle(capacity)
                } else {
                    Bundle()
                }.apply(init)

                else -> extras.apply(init)
            }
        }

        /**
         * Replaces the current contents with those of extras, keeping the same Bundle object when
         * one exists.
         */
        fun extras(extras: Bundle) {
            this.extras.let {
                if (it == null) {
                    this.extras = Bundle(extras)
                } else {
                    it.clear()
                    it.putAll(extras)
                }
            }
        }

        fun title(title: CharSequence) {
            this.title = title
        }

        fun title(@StringRes titleRes: Int) {
            this.titleRes = titleRes
        }

        @CallSuper
        internal open fun createArgs(): Bundle = Bundle(argsCapacity).apply {
            when {
                titleRes != 0 -> putInt(ARG_TITLE_RES, titleRes)
                title != null -> putCharSequence(ARG_TITLE, title)
            }
            putBoolean(ARG_CANCELABLE, cancelable)
            if (theme != 0) {
                putInt(ARG_THEME, theme)
            }
            // An empty extras bundle is left out, so the fragment then sees extras as null.
            extras?.takeIf { !it.isEmpty }?.let {
                putBundle(ARG_EXTRAS, it)
            }
        }
    }
}
