package com.brivirel.maps.layers.provider.foreca.server

/**
 * The two servers a layer asks: requests go to the secondary server first and fall back to the
 * primary one.
 */
class ForecaServerSource<out T>(val primaryServer: T, val secondaryServer: T)
