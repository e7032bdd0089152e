package com.brivirel.weatherlive.core.network.util;

/**
 * Marker interface without members.
 */
public interface NetworkMarker {
}
