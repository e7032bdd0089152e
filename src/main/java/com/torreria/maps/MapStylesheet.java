/*
 * Stylesheet built from a JSON object: the base class takes the object first, then this class
 * reads the icon file URL from the "icons" key. If that key is missing, the exception is printed
 * and the URL stays null.
 */
package com.torreria.maps;

import org.json.JSONException;
import org.json.JSONObject;

public class MapStylesheet extends PIStylesheetBase {
    private static final String KEY_ICON_FILE_KEY = "icons";
    private String iconFileUrl;

    public MapStylesheet(JSONObject object) {
        super(object);
        try {
            this.iconFileUrl = object.getString(KEY_ICON_FILE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // region [ Getters ]

    public String getId() {
        // Returns the same fixed id for every instance, whatever the JSON contains.
        return "PIStylesheet";
    }

    public String getIconFileUrl() {
        return iconFileUrl;
    }
    // endregion
}
