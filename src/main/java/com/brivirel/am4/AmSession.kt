package com.brivirel.am4

import com.brivirel.am4.core.model.Config

/**
 * What a running session shows to rules: the config it loaded, null until loaded.
 */
interface AmSession {
    val config: Config?
}
