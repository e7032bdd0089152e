/*
 * Computes row differences between two lists of favourite airports for DiffUtil, treating rows as
 * the same airport when their ICAO codes match and as unchanged only when the whole
 * AirportFavorite objects are equal.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.list

import androidx.recyclerview.widget.DiffUtil
import com.brivirel.flight.tracker.data.model.AirportFavorite

class AirportDiffCallback(
    private val oldList: List<AirportFavorite>,
    private val newList: List<AirportFavorite>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].airport.icao == newList[newItemPosition].airport.icao
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses the equality of the whole AirportFavorite, so a change in order or in any airport
        // field marks a row for rebinding even when its ICAO is unchanged.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
