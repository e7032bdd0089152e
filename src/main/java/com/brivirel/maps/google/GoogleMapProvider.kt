package com.brivirel.maps.google

import com.google.android.gms.maps.GoogleMap

/**
 * Can be used to get GoogleMap owned by some MapView.
 */
interface GoogleMapProvider {

    /**
     * Settable, so the owner can assign the map once it has one.
     */
    var map: GoogleMap

}
