/*
 * Validates a config JSON object against a schema asset that is read on first use and then kept.
 * When the asset is absent, that absence is kept too, so validation is skipped from then on.
 */
package com.ads.config.optimizer;

import android.content.res.AssetManager;

import com.brivirel.ads.AdLogger;

import org.everit.json.schema.Schema;
import org.everit.json.schema.loader.SchemaLoader;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Checks an ad config against the JSON schema bundled in the assets. Without the schema asset
 * every config is accepted.
 */
class OptimizerConfigValidator {
    private static final String TAG = "OptimizerConfig";
    private static final String SCHEMA_ASSET = "advertiser_config_schema.json";

    private final AssetManager mAssetManager;
    private Schema mSchema;
    private boolean mSchemaLoaded;

    OptimizerConfigValidator(AssetManager assetManager) {
        mAssetManager = assetManager;
    }

    /**
     * @throws org.everit.json.schema.ValidationException when the config breaks the schema.
     */
    synchronized void validate(JSONObject config) throws Exception {
        // validate is synchronized, so two threads cannot both load the schema, and neither can
        // see the loaded flag set before mSchema is.
        Schema schema = getSchema();
        if (schema != null) {
            schema.validate(config);
        }
    }

    private Schema getSchema() throws Exception {
        if (!mSchemaLoaded) {
            try (InputStream is = mAssetManager.open(SCHEMA_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int count;
                // Reads in 1024-byte chunks until read returns -1. Decoding happens only at the
                // end, so a UTF-8 character split across two chunks stays whole.
                while ((count = is.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                mSchema = SchemaLoader.load(new JSONObject(out.toString("UTF-8")));
            } catch (FileNotFoundException e) {
                AdLogger.log(TAG, "no config schema, validation skipped");
            }
            // Reached after a successful load or a missing asset. Any other failure, such as
            // malformed schema JSON, throws before this line, so the next call tries again.
            mSchemaLoaded = true;
        }
        return mSchema;
    }
}
