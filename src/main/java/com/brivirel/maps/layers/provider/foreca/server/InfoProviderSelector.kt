/*
 * Supplies a base and a fallback InfoProvider of one type.
 */
package com.brivirel.maps.layers.provider.foreca.server

import com.brivirel.maps.layers.server.InfoProvider

interface InfoProviderSelector<T : InfoProvider> {
  fun baseProvider(): T
  fun fallbackProvider(): T
}
