/*
 * Sealed root of the search parameters, so a `when` over its subclasses can be exhaustive.
 */
package com.brivirel.flight.tracker.data.model

sealed class SearchParam
