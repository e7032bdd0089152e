/*
 * Holds a reassignable static drawable resource ID for the privacy icon.
 */
package com.dormevan.legal;

public abstract class LegalDrawables {
    public static int privacyIcon = R.drawable.ic_sf_symbol_gdpr;
}
