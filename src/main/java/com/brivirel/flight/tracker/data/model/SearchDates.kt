/*
 * Sealed Parcelable root, letting callers branch exhaustively over search criteria with when.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcelable

sealed class SearchDates : Parcelable
