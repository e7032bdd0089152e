package com.dormevan.serialization.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The Moshi set-up shared by the SDK: generated adapters first, reflection for the rest.
 */
fun defaultMoshi(): Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

/**
 * Reads and writes JSON with a Moshi instance created on first use.
 */
class MoshiJsonSerializer(private val moshi: Lazy<Moshi>) {

    fun <T> fromJson(json: String, type: Type): T? = moshi.value.adapter<T>(type).fromJson(json)

    fun <T> toJson(value: T, type: Type): String = moshi.value.adapter<T>(type).toJson(value)

    inline fun <reified T> fromJson(json: String): T? = fromJson(json, T::class.java)

    inline fun <reified T> toJson(value: T): String = toJson(value, T::class.java)
}
