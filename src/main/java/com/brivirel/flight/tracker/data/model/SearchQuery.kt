/*
 * Empty sealed base type, so when-expressions over its subclasses can be exhaustive.
 */
package com.brivirel.flight.tracker.data.model

sealed class SearchQuery
