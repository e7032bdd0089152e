/*
 * Starting state of the search screen, holding an initializing flag and the search history list.
 * Equality compares both, with the history compared element by element through List equality. A
 * rebuilt but identical history therefore compares equal.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.history.search.SearchHistoryItem

class StartState(val isInitializing: Boolean, val history: List<SearchHistoryItem>) : SearchState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartState) return false

        if (isInitializing != other.isInitializing) return false
        if (history != other.history) return false

        return true
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, and the history hash is then
        // folded in with the factor 31.
        var result = isInitializing.hashCode()
        result = 31 * result + history.hashCode()
        return result
    }

    override fun toString(): String {
        return "StartState(isInitializing=$isInitializing, history=$history)"
    }


}
