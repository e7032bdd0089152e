/*
 * Reads and writes `Products` as a JSON object with the keys `consumables`, `non_consumables` and
 * `subscriptions`, each handled by a list adapter taken from the `Moshi` instance at construction.
 * `fromJson` fills local variables while it walks the object's keys and clears one bit of `mask0`
 * per key it sees. It then calls the `Products` constructor directly when all three keys were
 * present, or the defaults constructor, found by reflection and cached, when any key was missing.
 * `toJson` always writes all three keys in a fixed order.
 */
package com.dormevan.oracle.models

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ProductsJsonAdapter(moshi: Moshi) : JsonAdapter<Products>() {
    /**
     * The position of each name here is the index `selectName` returns, so the order must match
     * the `0`, `1` and `2` branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consumables", "non_consumables",
        "subscriptions")

    /**
     * The last argument to `moshi.adapter` is the Kotlin property name, which Moshi uses in its
     * error messages; the JSON key uses snake case instead.
     */
    private val listOfConsumableAdapter: JsonAdapter<List<Consumable>> =
        moshi.adapter(
          Types.newParameterizedType(List::class.java, Consumable::class.java),
          emptySet(), "consumables")

    private val listOfNonConsumableAdapter: JsonAdapter<List<NonConsumable>> =
        moshi.adapter(
          Types.newParameterizedType(List::class.java, NonConsumable::class.java),
          emptySet(), "nonConsumables")

    private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter(
          Types.newParameterizedType(List::class.java, Subscription::class.java),
          emptySet(), "subscriptions")

    /**
     * Filled on first use by the reflective path in `fromJson` and reused afterwards. Two threads
     * racing here both look up the same constructor, so the result does not change.
     */
    @Volatile
    private var constructorRef: Constructor<Products>? = null

    override fun fromJson(reader: JsonReader): Products {
        var consumables: List<Consumable>? = null
        var nonConsumables: List<NonConsumable>? = null
        var subscriptions: List<Subscription>? = null
        // Starts with every bit set. Bit 0 stands for `consumables`, bit 1 for `nonConsumables`
        // and bit 2 for `subscriptions`, and a set bit means that key was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON `null` is rejected rather than treated as absent, and the
                    // exception names both the property and the JSON key.
                    consumables = listOfConsumableAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("consumables", "consumables", reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    nonConsumables = listOfNonConsumableAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nonConsumables", "non_consumables", reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    subscriptions = listOfSubscriptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subscriptions", "subscriptions", reader)
                    mask0 = mask0 and (0x4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, `mask0` is -1 with its low three bits cleared, so 0xfffffff8.
        // If only `consumables` appears, `mask0` is 0xfffffffe, and the else branch runs with bits
        // 1 and 2 still set.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Products(
                consumables = consumables as List<Consumable>,
                nonConsumables = nonConsumables as List<NonConsumable>,
                subscriptions = subscriptions as List<Subscription>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Products> =
                this.constructorRef ?:
                    Products::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits in `mask0` tell the constructor which arguments to replace with their
            // declared defaults. The nulls passed for those missing lists are ignored.
            localConstructor.newInstance(
                consumables,
                nonConsumables,
                subscriptions,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Values that can be null need the `nullSafe()` wrapper, because this method throws on `null`.
     */
    override fun toJson(writer: JsonWriter, value_: Products?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consumables")
        listOfConsumableAdapter.toJson(writer, value_.consumables)
        writer.name("non_consumables")
        listOfNonConsumableAdapter.toJson(writer, value_.nonConsumables)
        writer.name("subscriptions")
        listOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Products").append(')')
    }
}
