/*
 * Three data kinds, with UpdateType as another name for the same enum.
 */
package com.brivirel.flight.tracker.data

enum class DataType {
    AIRLINE, AIRPORT, TAG
}

typealias UpdateType = DataType
