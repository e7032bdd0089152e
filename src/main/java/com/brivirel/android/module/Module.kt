package com.brivirel.android.module

/**
 * The modules an optional class can depend on.
 */
typealias Module = ModuleType
