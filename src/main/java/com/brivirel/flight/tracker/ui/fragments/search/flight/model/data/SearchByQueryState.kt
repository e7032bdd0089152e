/*
 * State wrapping a nullable free-text search result, with equality and hash depending only on that
 * result.
 */
package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

import com.brivirel.flight.tracker.data.model.SearchResult

class SearchByQueryState(val result: SearchResult?) : SearchState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchByQueryState) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, matching equals, which treats two null results as equal.
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SearchByQueryState(result=$result)"
    }

}
