package com.dormevan.injet.assets

import android.content.Context
import android.net.Uri
import androidx.webkit.WebViewAssetLoader
import java.io.File

/**
 * Where the web paywall's pages live on the device ([directory], unpacked from the bundle the
 * backend serves) and how the web view reaches them: under https://appassets.androidplatform.net/injet/.
 */
internal class AssetFileManager(private val context: Context, val directory: File) {

    fun assetLoader(): WebViewAssetLoader =
        WebViewAssetLoader.Builder()
            .addPathHandler(PATH, WebViewAssetLoader.InternalStoragePathHandler(context, directory))
            .build()

    /**
     * The page shown at [spot] for [route], or null when the pages are not on the device.
     */
    fun pageUrl(route: String, spot: String): String? {
        if (!File(directory, "index.html").isFile) return null
        return Uri.Builder()
            .scheme("https")
            .authority(WebViewAssetLoader.DEFAULT_DOMAIN)
            .path(PATH + "index.html")
            .appendQueryParameter("spot", spot)
            .fragment(route)
            .build()
            .toString()
    }

    companion object {
        const val PATH = "/injet/"
    }
}
