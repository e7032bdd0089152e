/*
 * Keeps one private boolean flag, false until marked, recording that the price increase was shown;
 * callers check it first, then mark it after showing.
 */
package com.brivirel.flight.tracker.priceincrease

import android.content.Context
import android.content.SharedPreferences

internal object PriceIncreasePreferences {
    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("price_increase", Context.MODE_PRIVATE)
    }

    fun isPriceIncreaseShown(context: Context): Boolean {
        return getPreferences(context).getBoolean("price_increase_shown", false)
    }

    fun markPriceIncreaseShown(context: Context) {
        // apply saves to disk in the background, but later reads already return true.
        getPreferences(context).edit().putBoolean("price_increase_shown", true).apply()
    }
}
