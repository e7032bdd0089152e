package com.brivirel.ktandroid.recyclerview

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * True only when the view's adapter position is the final index; a missing or empty adapter gives
 * false.
 */
fun RecyclerView.isLastChildInAdapter(view: View): Boolean {
    val adapter = this.adapter
    return when {
        adapter == null -> false
        // This guard matters: with zero items, itemCount - 1 is -1, the same value as
        // RecyclerView.NO_POSITION, so a view without a position would otherwise count as last.
        adapter.itemCount > 0 -> {
            val childAdapterPosition = getChildAdapterPosition(view)
            childAdapterPosition == adapter.itemCount - 1
        }
        else -> false
    }
}

/**
 * No empty-adapter guard is needed here, because NO_POSITION is -1 and never equals 0, so a view
 * without a position is never reported as first.
 */
fun RecyclerView.isFirstChildInAdapter(view: View): Boolean {
    val adapter = this.adapter
    return when {
        adapter == null -> false
        else -> getChildAdapterPosition(view) == 0
    }
}

/**
 * Reads itemCount at call time, independent of what the RecyclerView has currently laid out.
 */
val RecyclerView.Adapter<*>.isEmpty: Boolean
    get() = itemCount == 0

val RecyclerView.Adapter<*>.isNotEmpty: Boolean
    get() = itemCount > 0

/**
 * Returns the adapter position of the first visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Note that this method does not return the adapter position of the
 * first **fully** visible view.
 * Returns [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findFirstVisibleItemPosition(): Int = when (this) {
    is LinearLayoutManager -> findFirstVisibleItemPosition()
    is StaggeredGridLayoutManager -> findFirstVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: -1
    else -> unsupportedLayoutManager()
}

/**
 * Returns the adapter positions of the first visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Note that this method does not return the adapter position of the
 * first **fully** visible view.
 * Contains [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findFirstVisibleItemPositions(): IntArray = when (this) {
    is LinearLayoutManager -> intArrayOf(findFirstVisibleItemPosition())
    is StaggeredGridLayoutManager -> findFirstVisibleItemPositions(null)
    else -> unsupportedLayoutManager()
}

/**
 * Returns the adapter position of the last visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Note that this method does not return the adapter position of the
 * last **fully** visible view.
 * Returns [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findLastVisibleItemPosition(): Int = when (this) {
    is LinearLayoutManager -> findLastVisibleItemPosition()
    is StaggeredGridLayoutManager -> findLastVisibleItemPositions(null).maxOrNull() ?: -1
    else -> unsupportedLayoutManager()
}

/**
 * Returns the adapter positions of the last visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Note that this method does not return the adapter position of the
 * last **fully** visible view.
 * Contains [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findLastVisibleItemPositions(): IntArray = when (this) {
    is LinearLayoutManager -> intArrayOf(findLastVisibleItemPosition())
    is StaggeredGridLayoutManager -> findLastVisibleItemPositions(null)
    else -> unsupportedLayoutManager()
}

/**
 * Returns the adapter position of the first fully visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Returns [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findFirstCompletelyVisibleItemPosition(): Int = when (this) {
    is LinearLayoutManager -> findFirstCompletelyVisibleItemPosition()
    is StaggeredGridLayoutManager -> findFirstCompletelyVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: -1
    else -> unsupportedLayoutManager()
}

/**
 * Returns the adapter positions of the first fully visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Contains [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findFirstCompletelyVisibleItemPositions(): IntArray = when (this) {
    is LinearLayoutManager -> intArrayOf(findFirstCompletelyVisibleItemPosition())
    is StaggeredGridLayoutManager -> findFirstCompletelyVisibleItemPositions(null)
    else -> unsupportedLayoutManager()
}

/**
 * Returns the adapter position of the last fully visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Returns [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findLastCompletelyVisibleItemPosition(): Int = when (this) {
    is LinearLayoutManager -> findLastCompletelyVisibleItemPosition()
    is StaggeredGridLayoutManager -> findLastCompletelyVisibleItemPositions(null).maxOrNull() ?: -1
    else -> unsupportedLayoutManager()
}

/**
 * Any layout manager other than LinearLayoutManager (GridLayoutManager included, as its subclass)
 * or StaggeredGridLayoutManager lands here and throws IllegalArgumentException naming its class.
 */
private fun RecyclerView.LayoutManager.unsupportedLayoutManager(): Nothing =
    throw IllegalArgumentException("Unsupported LayoutManager=${javaClass.simpleName}")

/**
 * Returns the adapter positions of the last fully visible view. This position does not include
 * adapter changes that were dispatched after the last layout pass.
 * Contains [RecyclerView.NO_POSITION] if there aren't any visible items.
 */
fun RecyclerView.LayoutManager.findLastCompletelyVisibleItemPositions(): IntArray = when (this) {
    is LinearLayoutManager -> intArrayOf(findLastCompletelyVisibleItemPosition())
    is StaggeredGridLayoutManager -> findLastCompletelyVisibleItemPositions(null)
    else -> unsupportedLayoutManager()
}

/**
 * Shorthand for itemView's context and resources, so binding code need not reach through itemView.
 */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

val RecyclerView.ViewHolder.resources: Resources
    get() = itemView.resources
