/*
 * Holds a stylesheet's JSON for the map renderer; each subclass supplies the id through getId.
 */
package com.torreria.maps;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A map stylesheet: JSON the renderer applies.
 */
public abstract class BaseStylesheet {

    @NonNull private final JSONObject json;

    protected BaseStylesheet(@NonNull JSONObject json) {
        this.json = json;
    }

    @NonNull
    public JSONObject getJson() {
        return json;
    }

    public abstract String getId();
}
