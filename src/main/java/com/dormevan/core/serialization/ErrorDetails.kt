package com.dormevan.core.serialization

/**
 * One named value describing an error.
 */
data class Field(val name: String, val value: Any?)

/**
 * Named values that describe an error, in the order given, for logs and analytics.
 */
data class ErrorDetails(val fields: List<Field> = emptyList()) {
    fun toMap(): Map<String, Any?> = fields.associate { it.name to it.value }
}

fun errorDetails(vararg fields: Field): ErrorDetails = ErrorDetails(fields.toList())

fun field(name: String, value: Any?): Field = Field(name, value)
