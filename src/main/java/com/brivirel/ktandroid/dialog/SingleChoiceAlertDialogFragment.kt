/*
 * Builds a fragment that shows an alert dialog with a single-choice list. `Config` collects the
 * items, either as a resource id or as a list, plus the initially checked position and a
 * dismiss-on-select flag, and `createArgs` turns them into arguments. `onCreate` restores the
 * checked item and the flag from saved state or arguments. `buildAlertDialog` adds the list to the
 * builder. A click updates `checkedItem`, notifies the listener and can dismiss the dialog;
 * `onSaveInstanceState` keeps the latest choice across recreation.
 */
package com.brivirel.ktandroid.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.brivirel.ktandroid.replaceAll

/**
 * A DialogFragment, that creates [AlertDialog] with a single choice items
 *
 * The callback can be set through [setListener] method
 */
open class SingleChoiceAlertDialogFragment : ActionsAlertDialogFragment() {

    /**
     * The listener is not saved in the bundle and is cleared on detach, so it must be set again
     * after the fragment is reattached.
     */
    private var listener: Listener? = null
    private var dismissOnItemSelected: Boolean = false

    /**
     * A value of -1 means no item is checked; it changes only through restore in `onCreate` and
     * through item clicks.
     */
    var checkedItem: Int = -1
        private set

    fun setListener(l: Listener?) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = savedInstanceState ?: requireNotNull(arguments)
        // Falls back to -1 when `Config` omitted the key because of a negative position.
        checkedItem = args.getInt(ARG_CHECKED_ITEM, -1)
        dismissOnItemSelected = args.getBoolean(ARG_DISMISS_ON_ITEM_SELECTED)
    }

    override fun buildAlertDialog(
        builder: AlertDialog.Builder,
        args: Bundle,
        savedInstanceState: Bundle?
    ) {
        super.buildAlertDialog(builder, args, savedInstanceState)
        // If both keys are present the literal items take precedence; if neither is present, no
        // list is added.
        when {
            args.containsKey(ARG_ITEMS) -> {
                builder.setSingleChoiceItems(
                    args.getCharSequenceArray(ARG_ITEMS),
                    checkedItem,
                    OnItemClickListener()
                )
            }
            args.containsKey(ARG_ITEM_RES) -> {
                builder.setSingleChoiceItems(args.getInt(ARG_ITEM_RES), checkedItem, OnItemClickListener())
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_CHECKED_ITEM, checkedItem)
        outState.putBoolean(ARG_DISMISS_ON_ITEM_SELECTED, dismissOnItemSelected)
    }

    /**
     * This is an inner class so the click can update the fragment's `checkedItem` and reach its
     * listener.
     */
    private inner class OnItemClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            checkedItem = which
            listener?.onItemSelected(this@SingleChoiceAlertDialogFragment, which)
            // Dismissing while allowing state loss avoids an exception when the click arrives
            // after the state has been saved.
            if (dismissOnItemSelected) dismissAllowingStateLoss()
        }

    }

    interface Listener {

        fun onItemSelected(dialog: SingleChoiceAlertDialogFragment, which: Int)

    }

    open class Config : ActionsAlertDialogFragment.Config() {

        /**
         * At most three keys are added: one of items or the items resource, the checked item, and
         * the dismiss flag.
         */
        override val argsCapacity: Int
            get() = super.argsCapacity + 3

        private var itemsRes: Int = 0
        private val items: MutableList<CharSequence> = mutableListOf()
        var checkedItemPosition: Int = -1
        var dismissOnItemSelected: Boolean = false

        override fun createArgs(): Bundle {
            return super.createArgs().apply {
                // A nonzero resource id wins over the list; with id 0 and an empty list, creation
                // throws.
                if (itemsRes != 0) {
                    putInt(ARG_ITEM_RES, itemsRes)
                } else {
                    if (items.isEmpty()) throw IllegalArgumentException("Items not set")
                    putCharSequenceArray(ARG_ITEMS, items.toTypedArray())
                }
                // A negative position is left out, so the dialog starts with nothing checked.
                if (checkedItemPosition >= 0) putInt(ARG_CHECKED_ITEM, checkedItemPosition)
                putBoolean(ARG_DISMISS_ON_ITEM_SELECTED, dismissOnItemSelected)
            }
        }

        fun items(items: Array<CharSequence>) {
            this.items.replaceAll(items)
        }

        fun items(items: Collection<CharSequence>) {
            this.items.replaceAll(items)
        }

        /**
         * This sets a resource id that `createArgs` prefers over any items given through the other
         * overloads.
         */
        fun items(items: Int) {
            this.itemsRes = items
        }

    }

    companion object {

        private const val ARG_CHECKED_ITEM = "checkedItem"
        private const val ARG_ITEMS = "items"
        private const val ARG_ITEM_RES = "itemsRes"
        private const val ARG_DISMISS_ON_ITEM_SELECTED = "dismissOnItemSelected"

        /**
         * Validation happens inside `createArgs`, so a missing items list throws here after the
         * fragment object has been created.
         */
        operator fun invoke(
            init: Config.() -> Unit
        ): SingleChoiceAlertDialogFragment {
            val fragment = SingleChoiceAlertDialogFragment()
            with(Config()) {
                init()
                fragment.arguments = createArgs()
            }
            return fragment
        }

    }

}
