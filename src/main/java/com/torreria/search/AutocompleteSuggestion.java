/*
 * One autocomplete suggestion whose equals and hashCode both use all three fields.
 */
package com.torreria.search;

import android.text.TextUtils;

/**
 * One suggestion of the autocomplete service.
 */
public class AutocompleteSuggestion {
    public String text;
    public String type;
    public String id;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AutocompleteSuggestion)) return false;
        AutocompleteSuggestion that = (AutocompleteSuggestion) o;
        // TextUtils.equals treats two nulls as equal, so fields that are null on both sides match.
        // This agrees with Objects.hash, which accepts nulls.
        return TextUtils.equals(text, that.text) && TextUtils.equals(type, that.type) && TextUtils.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, type, id);
    }

    @Override
    public String toString() {
        return "AutocompleteSuggestion{text='" + text + "', type='" + type + "', id='" + id + "'}";
    }
}
