/*
 * Checks a JSON config against a schema obtained through SchemaProxy, skipping the check when no
 * schema is available. The validator is built fail-early, so it stops at the first violation,
 * which reaches the caller as an exception thrown from validate.
 */
package com.brivirel.android.houston

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.everit.json.schema.Schema
import org.everit.json.schema.Validator
import org.everit.json.schema.ValidatorBuilder
import org.json.JSONObject

internal class HoustonConfigValidator(
    context: Context,
    config: HoustonConfig
) {
    private val schemaProxy = SchemaProxy(context, config)
    private val validator =
        ValidatorBuilder.builder()
            .failEarly()
            .build()

    suspend fun validate(config: JSONObject) {
        val schema = schemaProxy.getSchema()
        if (schema != null) {
            validator.performValidationAsync(schema, config)
        }
    }
}

/**
 * Shifts the CPU-bound schema check onto the default dispatcher, away from the caller's thread.
 */
private suspend fun Validator.performValidationAsync(schema: Schema, input: Any) =
    withContext(Dispatchers.Default) {
        performValidation(schema, input)
    }
