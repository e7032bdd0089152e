/*
 * Lets Gson write and read a family of classes through their common base type. registerSubtype
 * fills two mirrored maps, one from label to class and one from class to label. When Gson asks
 * create for an adapter of exactly the base type, it builds one delegate adapter per registered
 * subtype. The returned adapter picks the delegate by label on read and by runtime class on write.
 * Subtypes must be registered before Gson first asks for the base type's adapter, since create
 * copies the maps into its own at that moment.
 */
package com.brivirel.flight.tracker.gson.typeadapters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes and reads subtypes of [baseType] through one declared type: each object carries a label in
 * [typeFieldName] that names its subtype. With [maintainType] the label is a field of the subtype
 * itself, so it is read and written as part of the object rather than added around it.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // Checked before either map changes, so a duplicate type or label throws
        // IllegalArgumentException and leaves both maps in step.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Exact class match: a request for a registered subtype itself gets null here and is
        // served by other factories, without any label.
        if (type.rawType != baseType) return null
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets Gson's own adapter
            // rather than recursing back here.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = Streams.parse(reader)
                // With maintainType the label stays in the object because the subtype declares
                // that field; otherwise it is removed so the delegate does not see it. A missing
                // field or a non-object element fails here.
                val labelElement = if (maintainType) {
                    element.asJsonObject.get(typeFieldName)
                } else {
                    element.asJsonObject.remove(typeFieldName)
                } ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                val label = labelElement.asString
                @Suppress("UNCHECKED_CAST")
                val delegate = labelToDelegate[label] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
                return delegate.fromJsonTree(element)
            }

            override fun write(writer: JsonWriter, value: R?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // The lookup uses the exact runtime class, so an instance of an unregistered
                // subclass of a registered subtype is rejected.
                val srcType = (value as Any).javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (maintainType) {
                    Streams.write(jsonObject, writer)
                    return
                }
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException("cannot serialize ${srcType.name} because it already defines a field named $typeFieldName")
                }
                // Builds a new object so the label comes first: with typeFieldName "type", label
                // "circle" and delegate output {"r":2}, the written object is
                // {"type":"circle","r":2}.
                val clone = JsonObject()
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element as JsonElement)
                }
                Streams.write(clone, writer)
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}
