package com.brivirel.android.interstitial;

/**
 * Declares no methods, so implementers need to provide nothing.
 */
public interface InterstitialListener {
}
