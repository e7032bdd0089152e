package com.torreria.maps;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A stylesheet of the library's own format.
 */
public abstract class PIStylesheetBase extends BaseStylesheet {

    protected PIStylesheetBase(@NonNull JSONObject json) {
        super(json);
    }
}
