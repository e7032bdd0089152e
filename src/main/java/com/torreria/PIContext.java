/*
 * Holds the SDK's connection settings: base URL, API key, optional device id, optional headers and
 * a per-venue stylesheet flag. It is built through Builder, which can fall back to manifest
 * meta-data, or rebuilt from a Bundle, WorkManager Data or a Parcel. The Builder, Bundle and Data
 * paths reject a missing base URL or API key and pass the device id to DevIdUtils. Bundle and Data
 * carry no headers, so contexts rebuilt from them have null headers, while the Parcel form carries
 * every field. equals and hashCode let a context serve as a map key, and the accessor methods hand
 * out the analytics cache, venue repository and webservice tied to this context.
 */
package com.torreria;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.Data;

import com.torreria.internal.data.VenueDatabase;
import com.torreria.internal.repository.VenueRepository;
import com.torreria.internal.utils.DevIdUtils;
import com.torreria.internal.utils.Executors;
import com.torreria.net2.PointInsideWebservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class PIContext implements Parcelable {

    // These keys are shared by toBundle and toWorkerData and their matching constructors; renaming
    // one stops values written under the old name from being read back.
    private static final String KEY_API_KEY = "api-key";
    private static final String KEY_BASE_URL = "base-url-key";
    private static final String KEY_PER_VENUE_STYLESHEET = "stylesheet-key";
    private static final String KEY_DEVICE_ID = "device-id-key";

    /**
     * Constant for the API Key meta-data.
     */
    public static final String MANIFEST_PROPERTY_API_KEY = "com.torreria.android.API_KEY";

    /**
     * Constant for the Base URL meta-data.
     */
    public static final String MANIFEST_PROPERTY_BASE_URL = "com.torreria.android.BASE_URL";

    private final String baseURL;
    private final String apiKey;
    @Nullable
    private final String deviceId;
    private final boolean isPerVenueStylesheetsEnabled;
    @Nullable
    private final Map<String, String> headers;

    // Every setter accepts null; a missing base URL or API key is only detected when build runs.
    public static class Builder {

        private String baseURL;
        private String apiKey;
        private boolean enablePerVenueStylesheets;
        private Map<String, String> headers;
        private String deviceId;
        private Context context;

        @NonNull
        public Builder apiKey(@Nullable String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        @NonNull
        public Builder baseURL(@Nullable String baseURL) {
            this.baseURL = baseURL;
            return this;
        }

        @NonNull
        public PIContext build() {
            return new PIContext(this);
        }

        /**
         * Only stores the context; the manifest is read later in the constructor, and only if the
         * API key or base URL is still missing.
         */
        @NonNull
        public Builder fromManifest(@Nullable Context context) {
            this.context = context;
            return this;
        }

        @NonNull
        @RestrictTo(RestrictTo.Scope.GROUP_ID)
        public Builder enablePerVenueStylesheets(boolean perVenueStylesheets) {
            this.enablePerVenueStylesheets = perVenueStylesheets;
            return this;
        }

        @NonNull
        public Builder headers(@Nullable Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        @NonNull
        public Builder deviceId(@Nullable String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }

    public static PIContext fromBundle(@NonNull Bundle bundle) {
        return new PIContext(bundle);
    }

    public static PIContext fromWorkerData(@NonNull Data workerData) {
        return new PIContext(workerData);
    }

    @NonNull
    private static Bundle getMetadataBundle(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
            );
            return applicationInfo.metaData != null ? applicationInfo.metaData : new Bundle();
        }
        catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    private static Map<String, String> readHeadersFromParcel(@NonNull Parcel in) {
        // Parcel layout is a count followed by alternating key and value strings, with -1 standing
        // for a null map, e.g. {"A":"1"} is read back from 1, "A", "1".
        int mapSize = in.readInt();
        if (mapSize == -1) return null;

        Map<String, String> headers = new HashMap<>(mapSize);

        for (int i = 0; i < mapSize; i++) {
            headers.put(in.readString(), in.readString());
        }

        return headers;
    }

    // Writes the layout that readHeadersFromParcel expects; an empty map writes 0, which reads
    // back as an empty map rather than null.
    private static void writeHeadersToParcel(@NonNull Parcel dest, @Nullable Map<String, String> headers) {
        if (headers == null) {
            dest.writeInt(-1);
        }
        else {
            dest.writeInt(headers.size());

            for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
                dest.writeString(headerEntry.getKey());
                dest.writeString(headerEntry.getValue());
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PIContext)) {
            return false;
        }

        PIContext context = (PIContext) obj;

        // baseURL and apiKey are compared directly because the Builder, Bundle and Data
        // constructors reject null for both; deviceId and headers match when both are null or
        // equal, and the stylesheet flag is ignored, in line with hashCode.
        return baseURL.equals(context.baseURL)
                && apiKey.equals(context.apiKey)
                && (deviceId == null && context.deviceId == null || deviceId != null && deviceId.equals(context.deviceId))
                && (headers == null && context.headers == null || headers != null && headers.equals(context.headers));
    }

    @NonNull
    public String getAPIKey() {
        return apiKey;
    }

    public AnalyticsCache getAnalyticsCache(@NonNull Context context) {
        return AnalyticsCache.getInstance(context, this);
    }

    @NonNull
    public String getBaseURL() {
        return baseURL;
    }

    @NonNull
    public String getDeviceId(@NonNull Context context) {
        // An explicit device id takes precedence; otherwise DevIdUtils supplies one from the
        // context.
        if (deviceId != null) return deviceId;

        return DevIdUtils.getDeviceId(context);
    }

    @NonNull
    public String getEnvironmentName() {
        // Replaces every character outside the allowed class with an underscore, e.g.
        // "host:8080/v1" becomes "host_8080_v1".
        return baseURL.replaceAll("[^a-zA-Z0-9-_.]", "_");
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public VenueRepository getVenueRepository(@NonNull Context context) {
        // Each call builds a new repository over the database instance that VenueDatabase returns
        // for this context.
        VenueDatabase database = VenueDatabase.getInstance(context, this);

        return new VenueRepository(
                context,
                this,
                database.venues(),
                database.zones(),
                database.places(),
                database.feeds(),
                Executors.getInstance()
        );
    }

    public PointInsideWebservice getWebservice(@NonNull Context context) {
        return PointInsideWebservice.getInstance(context, this);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal contexts land in the same map
        // bucket.
        return Arrays.hashCode(new Object[] {baseURL, apiKey, deviceId, headers});
    }

    @Deprecated
    public boolean isPerVenueStylesheetsEnabled() {
        return isPerVenueStylesheetsEnabled;
    }

    @NonNull
    public Bundle toBundle() {
        // Headers are not written, so fromBundle produces a context whose headers are null.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_API_KEY, apiKey);
        bundle.putString(KEY_BASE_URL, baseURL);
        bundle.putBoolean(KEY_PER_VENUE_STYLESHEET, isPerVenueStylesheetsEnabled);
        bundle.putString(KEY_DEVICE_ID, deviceId);

        return bundle;
    }

    @NonNull
    public Data toWorkerData() {
        // Like toBundle, this leaves out headers, so fromWorkerData produces a context whose
        // headers are null.
        return new Data.Builder()
                .putString(KEY_API_KEY, apiKey)
                .putString(KEY_BASE_URL, baseURL)
                .putBoolean(KEY_PER_VENUE_STYLESHEET, isPerVenueStylesheetsEnabled)
                .putString(KEY_DEVICE_ID, deviceId)
                .build();
    }

    private PIContext(@NonNull Builder builder) {
        String baseURL = builder.baseURL;
        String apiKey = builder.apiKey;

        // Builder values take precedence; the manifest is consulted only when a context was given
        // and at least one of the two values is missing.
        if (builder.context != null && (apiKey == null || baseURL == null)) {
            Bundle metadata = getMetadataBundle(builder.context);

            if (baseURL == null) baseURL = metadata.getString(MANIFEST_PROPERTY_BASE_URL);
            if (apiKey == null) apiKey = metadata.getString(MANIFEST_PROPERTY_API_KEY);
        }

        // Both values are required after the manifest fallback, and the messages name the
        // meta-data tag that would satisfy each one.
        if (baseURL == null) {
            throw new IllegalStateException(
                    "You must supply a base URL to the builder. Alternatively, you may provide a context to the builder"
                            + " if the base URL is in a meta-data tag with the name "
                            + "\"" + PIContext.MANIFEST_PROPERTY_BASE_URL + "\" in your AndroidManifest.xml file."
            );
        }

        if (apiKey == null) {
            throw new IllegalStateException(
                    "You must supply an API key to the builder. Alternatively, you may provide a context to the builder"
                            + " if the API key is in a meta-data tag with the name "
                            + "\"" + PIContext.MANIFEST_PROPERTY_API_KEY + "\" in your AndroidManifest.xml file."
            );
        }

        this.baseURL = baseURL;
        this.apiKey = apiKey;
        this.isPerVenueStylesheetsEnabled = builder.enablePerVenueStylesheets;
        this.headers = builder.headers;
        this.deviceId = builder.deviceId;
        // The Builder, Bundle and Data constructors each pass their device id, possibly null, to
        // DevIdUtils; the Parcel constructor does not.
        DevIdUtils.setCustomerDevId(deviceId);
    }

    private PIContext(@NonNull Bundle bundle) {
        this.apiKey = bundle.getString(KEY_API_KEY);
        this.baseURL = bundle.getString(KEY_BASE_URL);

        if (baseURL == null) {
            throw new IllegalStateException("You must supply a base URL in the bundle.");
        }

        if (apiKey == null) {
            throw new IllegalStateException("You must supply an API key in the bundle.");
        }

        // A missing stylesheet key reads as false.
        this.isPerVenueStylesheetsEnabled = bundle.getBoolean(KEY_PER_VENUE_STYLESHEET);
        this.deviceId = bundle.getString(KEY_DEVICE_ID);
        // Bundles never carry headers, so this field is always null on this path.
        this.headers = null;
        DevIdUtils.setCustomerDevId(deviceId);
    }

    private PIContext(@NonNull Data workerData) {
        this.apiKey = workerData.getString(KEY_API_KEY);
        this.baseURL = workerData.getString(KEY_BASE_URL);

        if (baseURL == null) {
            throw new IllegalStateException("You must supply a base URL in the bundle.");
        }

        if (apiKey == null) {
            throw new IllegalStateException("You must supply an API key in the bundle.");
        }

        // The explicit false default covers Data written without this key.
        isPerVenueStylesheetsEnabled = workerData.getBoolean(KEY_PER_VENUE_STYLESHEET, false);
        deviceId = workerData.getString(KEY_DEVICE_ID);

        this.headers = null;
        DevIdUtils.setCustomerDevId(deviceId);
    }

    // Parcelable

    protected PIContext(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them: base URL, API key,
        // device id, flag as an int, then headers.
        baseURL = in.readString();
        apiKey = in.readString();
        deviceId = in.readString();
        isPerVenueStylesheetsEnabled = in.readInt() != 0;
        headers = readHeadersFromParcel(in);
    }

    public static final Creator<PIContext> CREATOR = new Creator<PIContext>() {
        @Override
        public PIContext createFromParcel(Parcel in) {
            return new PIContext(in);
        }

        @Override
        public PIContext[] newArray(int size) {
            return new PIContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as 1 or 0 because the constructor reads it back with readInt.
        dest.writeString(baseURL);
        dest.writeString(apiKey);
        dest.writeString(deviceId);
        dest.writeInt(isPerVenueStylesheetsEnabled ? 1 : 0);
        writeHeadersToParcel(dest, headers);
    }
}
