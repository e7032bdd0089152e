/*
 * Fetches, validates and applies the ad optimizer config JSON for OptimizerConfigImpl, writing
 * each parsed section into the matching holder. Sources are tried as network (load), then the last
 * network body stored in SharedPreferences, then a bundled asset (loadFromCache). Every successful
 * parse records the raw JSON as the active config, and a network load also stores the body and its
 * ETag so the next request can be conditional. Loading methods are synchronized on the instance,
 * so a cache load and a network load never write the holders at the same time.
 */
package com.ads.config.optimizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.ads.config.ConfigNotModifiedException;
import com.ads.web.HttpClientProvider;
import com.brivirel.ads.AdLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

class OptimizerConfigRequest {
    private static final String TAG = "OptimizerConfig";

    /**
     * Active holds the last JSON applied from any source; cached holds only the last network body
     * that parsed successfully.
     */
    private static final String PREF_ACTIVE_CONFIG = "opti_active";
    private static final String PREF_CACHED_CONFIG = "opti_cache";
    private static final String PREF_ETAG = "opti_etag";

    private static final String ETAG_HEADER = "ETag";
    private static final String MATCH_HEADER = "If-None-Match";

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long VALID_TIME = 60 * 60 * 1000;

    private final Gson gson;
    private final SharedPreferences prefs;
    private final AssetManager mAssetManager;
    private final OptimizerConfigImpl mConfig;
    private final OptimizerConfigValidator configValidator;

    /**
     * Uptime of the last network check that succeeded or came back unchanged; 0 means none has
     * happened on this instance.
     */
    private long lastUpdateTime;

    OptimizerConfigRequest(Context context, OptimizerConfigImpl config) {
        mAssetManager = context.getAssets();
        configValidator = new OptimizerConfigValidator(mAssetManager);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        mConfig = config;
        // Each holder supplies its own class and deserializer, so fromJson with that class below
        // goes through the holder's custom deserializer.
        gson = new GsonBuilder()
                .registerTypeAdapter(config.mGlobalConfig.getDeserializableClass(), config.mGlobalConfig.getDeserializer())
                .registerTypeAdapter(config.mBannerConfig.getDeserializableClass(), config.mBannerConfig.getDeserializer())
                .registerTypeAdapter(config.mNativeConfig.getDeserializableClass(), config.mNativeConfig.getDeserializer())
                .registerTypeAdapter(config.mInterConfig.getDeserializableClass(), config.mInterConfig.getDeserializer())
                .registerTypeAdapter(config.mRewardedConfig.getDeserializableClass(), config.mRewardedConfig.getDeserializer())
                .registerTypeAdapter(config.mAppOpenConfig.getDeserializableClass(), config.mAppOpenConfig.getDeserializer())
                .create();
    }

    private synchronized void loadFromAssets(String assetPath) throws Exception {
        InputStream is = mAssetManager.open(assetPath);
        String response = toString(is);
        parseResponse(response);
    }

    private void parseResponse(String response) throws Exception {
        JsonObject rootJson = (JsonObject) new JsonParser().parse(response);
        AdLogger.log(TAG, "start advertiser config validation");
        // Validation runs before any holder is touched, so JSON that fails validation throws here
        // and leaves every holder with its previous config.
        configValidator.validate(new JSONObject(response));
        AdLogger.log(TAG, "advertiser config is valid");

        //noinspection unchecked
        mConfig.mGlobalConfig.setConfig(gson.fromJson(rootJson, mConfig.mGlobalConfig.getDeserializableClass()));

        // Sections are optional; a missing key keeps that holder's earlier config instead of
        // clearing it, while the global config is always read from the root object.
        if (rootJson.has("banner_config")) {
            //noinspection unchecked
            mConfig.mBannerConfig.setConfig(gson.fromJson(rootJson.get("banner_config"), mConfig.mBannerConfig.getDeserializableClass()));
        }
        if (rootJson.has("native_config")) {
            //noinspection unchecked
            mConfig.mNativeConfig.setConfig(gson.fromJson(rootJson.get("native_config"), mConfig.mNativeConfig.getDeserializableClass()));
        }
        if (rootJson.has("inter_config")) {
            //noinspection unchecked
            mConfig.mInterConfig.setConfig(gson.fromJson(rootJson.get("inter_config"), mConfig.mInterConfig.getDeserializableClass()));
        }
        if (rootJson.has("rewarded_config")) {
            //noinspection unchecked
            mConfig.mRewardedConfig.setConfig(gson.fromJson(rootJson.get("rewarded_config"), mConfig.mRewardedConfig.getDeserializableClass()));
        }
        if (rootJson.has("app_open_config")) {
            //noinspection unchecked
            mConfig.mAppOpenConfig.setConfig(gson.fromJson(rootJson.get("app_open_config"), mConfig.mAppOpenConfig.getDeserializableClass()));
        }
        // Written last, so the active config is recorded only after every section has deserialized
        // without throwing.
        prefs.edit().putString(PREF_ACTIVE_CONFIG, response).apply();
    }

    private String toString(InputStream is) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count;
        while ((count = is.read(data)) != -1)
            byteArrayOutputStream.write(data, 0, count);
        is.close();
        // Bytes are decoded only after the whole stream is gathered, so a multi-byte UTF-8
        // character split across two 1024-byte reads is not corrupted.
        return byteArrayOutputStream.toString("UTF-8");
    }

    synchronized void load(String url) throws Exception {
        OkHttpClient client = HttpClientProvider.getClient();
        Response response = null;
        try {
            // FORCE_NETWORK bypasses OkHttp's cache, so the stored ETag below is the only
            // mechanism for skipping an unchanged download.
            Request.Builder builder = new Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK);
            String lastEtag = prefs.getString(PREF_ETAG, null);
            if (lastEtag != null) {
                builder.addHeader(MATCH_HEADER, lastEtag);
            }
            response = client.newCall(builder.build()).execute();
            String etag = response.header(ETAG_HEADER);
            // An unchanged config still counts as a fresh check: lastUpdateTime is set, so
            // needUpdate stays false for an hour, and the exception ends the load without
            // re-parsing.
            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED || (lastEtag != null && lastEtag.equals(etag))) {
                lastUpdateTime = SystemClock.uptimeMillis();
                throw new ConfigNotModifiedException();
            }
            //noinspection ConstantConditions
            String responseString = response.body().string();
            // Parsed and applied before anything is saved, so a body that fails validation never
            // replaces the stored cache or ETag, and lastUpdateTime stays unchanged.
            parseResponse(responseString);

            lastUpdateTime = SystemClock.uptimeMillis();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_CACHED_CONFIG, responseString);
            editor.putString(PREF_ETAG, etag);
            editor.apply();
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * A stored body that fails to parse or validate falls back to the bundled asset; errors from
     * the asset load itself propagate to the caller.
     */
    synchronized void loadFromCache(String assetPath) throws Exception {
        if (prefs.contains(PREF_CACHED_CONFIG)) {
            try {
                parseResponse(prefs.getString(PREF_CACHED_CONFIG, null));
            } catch (Error | Exception e) {
                loadFromAssets(assetPath);
            }
        } else {
            loadFromAssets(assetPath);
        }
    }

    void logActiveConfig() {
        AdLogger.logFormat(TAG, "Current active config:\n%s", prefs.getString(PREF_ACTIVE_CONFIG, "[NOT EXISTS]"));
    }

    void logCachedConfig() {
        AdLogger.logFormat(TAG, "Current cached config:\n%s", prefs.getString(PREF_CACHED_CONFIG, "[NOT EXISTS]"));
    }

    boolean needUpdate() {
        // Example: a check at uptime 10,000 ms gives a difference of 3,600,001 at uptime
        // 3,610,001, which exceeds VALID_TIME, so this returns true; uptime pauses in deep sleep,
        // so the hour counts only awake time.
        return lastUpdateTime == 0 || VALID_TIME < (SystemClock.uptimeMillis() - lastUpdateTime);
    }
}
