/*
 * Makes stylesheets the app supplies, each from a caller-chosen id and either a JSON object or
 * JSON text.
 */
package com.torreria.maps;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stylesheet the app gives (fonts, overrides), from its JSON text.
 */
public class PIStylesheet extends PIStylesheetBase {

    private final String id;

    public PIStylesheet(@NonNull String id, @NonNull JSONObject json) {
        super(json);
        this.id = id;
    }

    @NonNull
    public static PIStylesheet fromString(@NonNull String id, @NonNull String json) throws JSONException {
        return new PIStylesheet(id, new JSONObject(json));
    }

    @Override
    public String getId() {
        return id;
    }
}
