package com.dormevan.core.serialization

/**
 * A JSON object built key by key, kept in insertion order. Values are strings, numbers, booleans,
 * nested payloads, lists or null.
 */
class JsonPayload {
    private val fields = LinkedHashMap<String, Any?>()

    fun put(key: String, value: String?): JsonPayload = apply { fields[key] = value }

    fun put(key: String, value: Boolean): JsonPayload = apply { fields[key] = value }

    fun put(key: String, value: Number?): JsonPayload = apply { fields[key] = value }

    fun put(key: String, value: JsonPayload?): JsonPayload = apply { fields[key] = value?.toMap() }

    fun put(key: String, value: List<Any?>?): JsonPayload = apply { fields[key] = value }

    /**
     * A copy of the fields, ready for a JSON writer.
     */
    fun toMap(): Map<String, Any?> = LinkedHashMap(fields)
}
