/*
 * Top-level config DSL entry: applies the initializer to a new builder, then builds it.
 */
@file:JvmName("Am4SdkConfigKt")

package com.brivirel.am4.configuration

fun config(initializer: Am4SdkConfigBuilder.() -> Unit): Am4SdkConfig {
  return Am4SdkConfigBuilder().apply(initializer).build()
}
