/*
 * Lazily loads a JSON schema from the app asset named in the config and keeps it for later calls.
 * Only the parsing runs on the default dispatcher. The asset read happens on the caller's context.
 */
package com.brivirel.android.houston

import android.content.Context
import com.brivirel.android.houston.utils.readAsString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.loader.SchemaLoader
import org.json.JSONObject

internal class SchemaProxy(
    private val context: Context,
    private val config: HoustonConfig
) {

    private var cachedSchema: Schema? = null

    suspend fun getSchema(): Schema? {
        if (cachedSchema != null) {
            return cachedSchema
        }
        // With no configured path this returns null, and because a null cache counts as empty,
        // every call repeats this check.
        val assetsPath = config.configSchemaAssetsPath ?: return null.also { cachedSchema = it }
        val assets = context.assets
        val schemaJson = assets.readAsString(assetsPath)
        cachedSchema = withContext(Dispatchers.Default) {
            SchemaLoader.load(JSONObject(schemaJson))
        }
        return cachedSchema
    }
}
