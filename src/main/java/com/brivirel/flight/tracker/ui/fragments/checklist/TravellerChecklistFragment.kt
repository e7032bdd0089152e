/*
 * Shows a flight's traveller checklist, with rows that can be swiped open. Item lists from
 * ChecklistViewModel are sorted, wrapped as ChecklistItem rows and sent to a FlexibleAdapter.
 * Check and delete taps on a row, and text submitted in the add view, all go back to the view
 * model. When the add input gains focus, a one-shot layout listener scrolls the page down to the
 * add view.
 */
package com.brivirel.flight.tracker.ui.fragments.checklist

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.LayoutIds
import com.brivirel.flight.tracker.data.model.TravellerChecklistInfo
import com.brivirel.flight.tracker.databinding.TravellerChecklistBinding
import com.brivirel.flight.tracker.ui.fragments.BaseToolbarFragment
import com.brivirel.flight.tracker.ui.fragments.checklist.list.ChecklistItem
import com.brivirel.flight.tracker.ui.fragments.checklist.model.ChecklistViewModel
import com.brivirel.flight.tracker.ui.fragments.checklist.view.AddTravellerChecklistItemView
import com.brivirel.flight.tracker.util.view.ViewUtils
import com.chauthai.swipereveallayout.ViewBinderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravellerChecklistFragment : BaseToolbarFragment(LayoutIds.TRAVELLER_CHECKLIST) {

    companion object {
        // Unchecked items come first, ordered by date; checked items follow, most recently checked first.
        private val CHECKLIST_COMPARATOR = Comparator<TravellerChecklistInfo> { c1, c2 ->
            when {
                (c1.checkedDate != null && c2.checkedDate != null) -> c2.checkedDate!!.compareTo(c1.checkedDate!!)
                (c1.checkedDate != null && c2.checkedDate == null) -> 1
                (c1.checkedDate == null && c2.checkedDate != null) -> -1
                else -> c1.date.compareTo(c2.date)
            }
        }
    }

    private val navArgs by navArgs<TravellerChecklistFragmentArgs>()
    /**
     * The flight id from the navigation arguments is passed to Koin as the view model's
     * constructor parameter, so each flight gets its own list.
     */
    private val viewModel by viewModel<ChecklistViewModel> { parametersOf(navArgs.flightId) }
    private val binding by viewBinding(TravellerChecklistBinding::bind)
    /**
     * The adapter starts empty and is filled by later observer calls, with DiffUtil animating the
     * changes between data sets.
     */
    private val adapter = FlexibleAdapter<ChecklistItem>(emptyList()).apply {
        setAnimateChangesWithDiffUtil(true)
    }
    /**
     * Shared by every row, so opening one swipe layout closes any other that is open.
     */
    private val swipeHelper = ViewBinderHelper().apply { setOpenOnlyOne(true) }
    private val itemListener = ItemActionListener()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to the view's lifecycle, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.items.observe(viewLifecycleOwner, ::onTravellersChecklistChanged)
    }

    override fun onPause() {
        ViewUtils.release(binding.list)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupAdapter()
        setupAddListener()
        // Uses the full screen height in pixels, so the container is never shorter than the
        // screen.
        binding.frameContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    private fun setupInsets() {
        setupToolbar(binding.toolbar)
    }

    private fun setupAdapter() {
        binding.list.adapter = adapter
    }

    private fun setupAddListener() {
        binding.checklistView.setListener(AddItemListener())
    }

    /**
     * A null list clears the adapter. Otherwise each row's swipe state is closed by its item id
     * before it is rebuilt, so rows redrawn after an update show up closed.
     */
    private fun onTravellersChecklistChanged(items: List<TravellerChecklistInfo>?) {
        items?.let {
            adapter.updateDataSet(items.sortedWith(CHECKLIST_COMPARATOR).map {
                swipeHelper.closeLayout("${it.item.id}")
                ChecklistItem(swipeHelper, it, itemListener)
            }, true)
        } ?: adapter.updateDataSet(emptyList<ChecklistItem>(), true)
    }

    private inner class ItemActionListener : ChecklistItem.ChecklistItemListener {

        override fun onCheckClick(data: TravellerChecklistInfo) {
            viewModel.toggleChecked(data)
        }

        override fun onDeleteClick(data: TravellerChecklistInfo) {
            viewModel.deleteItem(data)
        }
    }

    inner class AddItemListener : AddTravellerChecklistItemView.AddTravellerListener {
        override fun onTextSubmitted(text: String) {
            viewModel.addTraveller(text)
        }

        override fun onInputFocused() {
            // A new listener is added on each focus, and it removes itself on its first layout
            // pass.
            view?.viewTreeObserver?.addOnGlobalLayoutListener(
                ScrollToBottomListener(
                    this@TravellerChecklistFragment
                )
            )
        }
    }

    private class ScrollToBottomListener(private val fragment: TravellerChecklistFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            fragment.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            // Posting runs the scroll after the current layout pass has finished, so the add
            // view's final position is used.
            fragment.binding.nestedScrollView.post {
                scrollToBottom(fragment)
            }
        }

        private fun scrollToBottom(fragment: TravellerChecklistFragment) {
            // Skips the scroll if the fragment is no longer resumed by the time the posted action
            // runs.
            if (fragment.isResumed) {
                fragment.binding.nestedScrollView.smoothScrollTo(0, fragment.binding.checklistView.bottom)
            }
        }
    }
}
