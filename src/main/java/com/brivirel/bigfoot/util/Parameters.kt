package com.brivirel.bigfoot.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Named string values sent to a server as one flat JSON object.
 */
class Parameters(val values: Map<String, String>) {

    /**
     * Writes the values as a JSON object of strings.
     */
    class Serializer : JsonSerializer<Parameters> {
        override fun serialize(src: Parameters, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonObject().apply { src.values.forEach { (key, value) -> addProperty(key, value) } }
    }
}
