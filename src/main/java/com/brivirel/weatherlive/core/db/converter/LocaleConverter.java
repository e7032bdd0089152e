/*
 * Converts an app locale to and from its locale-name string; toLocaleName calls getLocaleName
 * directly, so it needs a non-null locale.
 */
package com.brivirel.weatherlive.core.db.converter;

import com.brivirel.weatherlive.core.db.common.AppLocale;

public final class LocaleConverter {
    public final AppLocale fromLocaleName(String value) {
        return AppLocale.Companion.fromLocaleName(value);
    }

    public final String toLocaleName(AppLocale value) {
        return value.getLocaleName();
    }
}
