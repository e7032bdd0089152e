package com.torreria.net.url;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torreria.net.EndpointType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the URL of an endpoint with its query parameters.
 *
 * @deprecated the net2 request builders replace it.
 */
@Deprecated
public abstract class URLBuilder {

    private final EndpointType type;
    @Nullable private final String baseUrl;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    protected URLBuilder(EndpointType type, @Nullable String baseUrl) {
        this.type = type;
        this.baseUrl = baseUrl;
    }

    /**
     * Sets a parameter, or removes it when the value is null or empty.
     */
    protected void setParameterOrClear(@NonNull String key, @Nullable String value) {
        if (value == null || value.isEmpty()) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
    }

    /**
     * Called before the URL is built, to set late parameters.
     */
    protected abstract void onPrepareURL();

    @NonNull
    public String build(@NonNull String defaultBaseUrl) {
        onPrepareURL();
        Uri.Builder builder = Uri.parse(baseUrl != null ? baseUrl : defaultBaseUrl).buildUpon()
                .appendEncodedPath(type.path);
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
