package com.brivirel.platforms.oem

interface OemExtenderApi {

    /**
     * Return true if You want to emulate GP market
     * installation behaviour for all stores not from player market.
     */
    fun forceGP(): Boolean {
        // Returns false by default, so real store detection applies unless this is overridden.
        return false
    }
}
