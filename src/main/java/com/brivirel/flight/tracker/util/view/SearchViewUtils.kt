package com.brivirel.flight.tracker.util.view

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView

/**
 * Search-field helpers the flight-search behaviours call: whether the query field takes input,
 * whether it can be focused, and moving focus (with the keyboard) onto it or away from it.
 */
object ViewUtils {

    /**
     * Focuses the query field and opens the keyboard on it.
     */
    fun focusSearch(searchView: SearchView) {
        searchView.isIconified = false
        searchView.queryField()?.showKeyboard() ?: searchView.showKeyboard()
    }

    /**
     * Enables or disables typing into the query field; the search view itself stays as it is.
     */
    fun setInputEnabled(searchView: SearchView, enabled: Boolean) {
        searchView.queryField()?.apply {
            isEnabled = enabled
            isFocusable = enabled
            isFocusableInTouchMode = enabled
        }
    }

    /**
     * Enables or disables the whole search view, its query field included.
     */
    fun setSearchEnabled(searchView: SearchView, enabled: Boolean) {
        searchView.enableRecursively(enabled)
        setInputEnabled(searchView, enabled)
    }

    /**
     * Closes the keyboard that [view] or a child of it opened and takes the focus off it, as its
     * screen pauses.
     */
    fun release(view: View) {
        view.hideKeyboard()
        view.clearFocus()
    }
}

fun SearchView.setSearchFocusable(focusable: Boolean) {
    isFocusable = focusable
    queryField()?.apply {
        isFocusable = focusable
        isFocusableInTouchMode = focusable
    }
}

/**
 * Takes focus off the query field and closes the keyboard.
 */
fun SearchView.clearSearchFocus() {
    hideKeyboard()
    clearFocus()
}

private fun SearchView.queryField(): EditText? =
    findViewById(androidx.appcompat.R.id.search_src_text)
