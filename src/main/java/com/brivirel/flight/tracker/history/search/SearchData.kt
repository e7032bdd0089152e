/*
 * Declares SearchData as a memberless marker interface for types to implement.
 */
package com.brivirel.flight.tracker.history.search

interface  SearchData
