/*
 * Declares an empty open class, so other classes may extend it.
 */
package com.brivirel.flight.tracker.history.search

open class SearchHistory {

}
