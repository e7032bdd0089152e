/*
 * Tells DiffUtil how the favorite airport list changed between two snapshots, so the adapter can
 * apply row inserts, moves and removals instead of redrawing every row.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.list

import androidx.recyclerview.widget.DiffUtil
import com.brivirel.flight.tracker.data.model.AirportFavorite

internal class AirportsDiffCallback(private val oldAirports: List<AirportFavorite>,
                                    private val newAirports: List<AirportFavorite>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldAirports.size

    override fun getNewListSize(): Int = newAirports.size

    /**
     * Two rows are the same airport when their ICAO codes match, even if other fields differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int,
                                 newItemPosition: Int): Boolean =
            oldAirports[oldItemPosition].airport.icao == newAirports[newItemPosition].airport.icao

    /**
     * Uses AirportFavorite equality, so a matching ICAO with changed fields rebinds that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int,
                                    newItemPosition: Int): Boolean =
            oldAirports[oldItemPosition] == newAirports[newItemPosition]
}
