/*
 * Stores one boolean per product in a private SharedPreferences file, telling whether that
 * product's free trial was used. The key is built by formatting the product id into a fixed
 * pattern, and a product that was never stored reads as false.
 */
package com.brivirel.sos.core.billing;

import android.content.Context;
import android.content.SharedPreferences;

final class BillingPreferences {
    private static final String PREF_NAME = "billing_prefs";

    private static final String KEY_TRIAL_USED = "trial_used_%s";

    private final SharedPreferences preferences;

    BillingPreferences(Context context) {
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    void setFreeTrialUsed(String productId, boolean used) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getFreeTrialUsed already sees the new flag.
        preferences.edit().putBoolean(trialUsedKey(productId), used).apply();
    }

    boolean getFreeTrialUsed(String productId) {
        return preferences.getBoolean(trialUsedKey(productId), false);
    }

    private String trialUsedKey(String productId) {
        return String.format(KEY_TRIAL_USED, productId);
    }
}
