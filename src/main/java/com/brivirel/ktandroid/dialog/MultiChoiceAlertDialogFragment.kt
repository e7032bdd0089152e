/*
 * Shows a multi-choice list dialog and tracks which positions are checked. The starting checks
 * come from saved state or, on first creation, from the arguments written by Config.
 * buildAlertDialog turns those positions into a boolean array for the builder. The inner click
 * listener keeps the set current and notifies an optional Listener, and onSaveInstanceState writes
 * the set back so it survives recreation.
 */
package com.brivirel.ktandroid.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.brivirel.ktandroid.addAllFromArray

/**
 * An [DialogFragment] that shows a list of items as a dialog that support selection.
 */
class MultiChoiceAlertDialogFragment : ActionsAlertDialogFragment() {

    private var listener: Listener? = null
    /**
     * A set keeps each position at most once, however often it is checked.
     */
    private val _selectedItems: MutableSet<Int> = LinkedHashSet()

    /**
     * Returns a new ascending list on each read. For example, checks made in the order 3 then 1
     * read back as [1, 3].
     */
    val selectedItems
        get() = _selectedItems.sorted()

    fun setListener(l: Listener?) {
        listener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so checks changed by the user survive recreation.
        val selected =
            if (savedInstanceState != null) {
                savedInstanceState.getIntArray(ARG_CHECKED_ITEMS)
            } else {
                arguments?.getIntArray(ARG_CHECKED_ITEMS)
            }
        selected?.also {
            _selectedItems.addAllFromArray(it)
        }
    }

    override fun buildAlertDialog(builder: AlertDialog.Builder, args: Bundle, savedInstanceState: Bundle?) {
        super.buildAlertDialog(builder, args, savedInstanceState)

        // An items resource takes priority over an item array. With neither key present, the list
        // is empty.
        val items: Array<CharSequence> =
            if (args.containsKey(ARG_ITEM_RES)) {
                resources.getTextArray(args.getInt(ARG_ITEM_RES))
            } else if (args.containsKey(ARG_ITEMS)) {
                args.getCharSequenceArray(ARG_ITEMS)!!
            } else {
                arrayOf()
            }
        val itemsState = BooleanArray(items.size)
        // Each stored position must lie in 0 until items.size, so an index must be valid for the
        // items given.
        for (selectedItemPosition in _selectedItems) {
            itemsState[selectedItemPosition] = true
        }
        builder.setMultiChoiceItems(items, itemsState, OnItemClickListener())
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Sorted positions are saved under the same key onCreate reads, which restores the
        // selection.
        outState.putIntArray(ARG_CHECKED_ITEMS, selectedItems.toIntArray())
    }

    /**
     * A [DialogInterface.OnMultiChoiceClickListener] that delegate events to [MultiChoiceAlertDialogFragment.Listener]
     */
    private inner class OnItemClickListener : DialogInterface.OnMultiChoiceClickListener {

        override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
            // The set is updated before the listener runs, so a listener reading selectedItems
            // already sees the new state.
            if (isChecked) _selectedItems.add(which) else _selectedItems.remove(which)
            listener?.onItemSelectionChanged(this@MultiChoiceAlertDialogFragment, which, isChecked)
        }
    }

    /**
     * A basic listener interface.
     */
    interface Listener {

        /**
         *
         * Invoked when an item is selected or unselected
         * @param dialog the dialog that received the click
         * @param which the position of the item clicked
         * @param isChecked true if the item was selected, false if it was unselected
         */
        fun onItemSelectionChanged(dialog: MultiChoiceAlertDialogFragment, which: Int, isChecked: Boolean)
    }

    open class Config : ActionsAlertDialogFragment.Config() {

        private var items: Array<CharSequence>? = null
        private var itemsRes: Int = 0
        private val checkedItemsPosition: MutableSet<Int> = LinkedHashSet()

        fun items(value: Array<CharSequence>) {
            items = value
        }

        fun itemsRes(value: Int) {
            itemsRes = value
        }

        /**
         * Adds two keys: one for the items, whichever source is used, and one for the checked
         * positions.
         */
        override val argsCapacity: Int
            get() = super.argsCapacity + 2

        override fun createArgs(): Bundle {
            val args = super.createArgs()
            // An itemsRes of 0 means unset. If neither a resource nor an array was given, building
            // fails, so every dialog has a list source.
            if (itemsRes != 0) {
                args.putInt(ARG_ITEM_RES, itemsRes)
            } else if (items != null) {
                args.putCharSequenceArray(ARG_ITEMS, items)
            } else throw IllegalArgumentException("Items not set")
            // The checked key is omitted when nothing is checked, and onCreate then starts with an
            // empty selection.
            if (checkedItemsPosition.isNotEmpty()) {
                args.putIntArray(ARG_CHECKED_ITEMS, checkedItemsPosition.toIntArray())
            }
            return args
        }

        fun addCheckedItem(position: Int) {
            checkedItemsPosition.add(position)
        }

        fun addCheckedItem(positions: IntArray) {
            for (position in positions) {
                checkedItemsPosition.add(position)
            }
        }

        /**
         * Repeated positions across any of these overloads collapse into one entry in the set.
         */
        fun addCheckedItem(positions: Iterable<Int>) {
            checkedItemsPosition.addAll(positions)
        }

        fun addCheckedItem(positions: Collection<Int>) {
            checkedItemsPosition.addAll(positions)
        }
    }

    companion object {

        private const val ARG_ITEMS = "items"
        private const val ARG_ITEM_RES = "itemsRes"
        private const val ARG_CHECKED_ITEMS = "checkedItems"

        /**
         * Applies the caller's lambda to a fresh Config and stores the resulting Bundle as the new
         * fragment's arguments. It throws if no items were configured.
         */
        operator fun invoke(init: Config.() -> Unit): MultiChoiceAlertDialogFragment {
            val config = Config().also(init)
            return MultiChoiceAlertDialogFragment().apply {
                arguments = config.createArgs()
            }
        }
    }
}
