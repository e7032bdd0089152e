package com.brivirel.android.ext

/**
 * Where the app was installed from, and whether that makes it an OEM (not Play) build.
 */
interface OemModuleApi {
    fun getInstaller(): String?

    fun isOemBuild(): Boolean
}
