/*
 * Sealed base for the data kinds that progress renderers accept.
 */
package com.brivirel.flight.tracker.ui.view.custom.progress.data

sealed class FlightProgressData
