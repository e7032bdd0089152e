/*
 * Carries raw query text as a SearchQuery subtype, compared by its string value.
 */
package com.brivirel.flight.tracker.data.model

data class Query(val query: String) : SearchQuery()
