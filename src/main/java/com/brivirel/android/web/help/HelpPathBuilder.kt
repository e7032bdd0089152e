/*
 * Picks which help page to show by matching the device language, night mode and a premium flag
 * against the help assets bundled under web/help. build scans that asset folder once and turns
 * each help_ file name into a language and a premium/theme configuration. It passes these sets to
 * the private constructor. buildAssetsPath and buildWebUrl then make the same three choices, so a
 * local asset path and a remote zip URL name the same variant.
 */
package com.brivirel.android.web.help

import android.app.Application
import android.os.Build
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.web.utils.isNightMode
import java.io.File
import java.util.Locale

internal class HelpPathBuilder private constructor(
    private val app: Application,
    private val supportedLanguages: Set<String>,
    private val supportedConfigurations: Set<Configuration>
) {

    companion object {

        const val ASSETS_PATH = "web/help"

        private const val HELP_FILE_PREFIX = "help_"
        private const val HELP_FILE_EXTENSION = "html"
        private const val HELP_FILE_SINGLE = "index.html"
        private const val LANGUAGE_DEFAULT = "EN"

        private const val THEME_PREFIX_DARK: String = "dark"
        private const val THEME_PREFIX_LIGHT: String = "light"
        private const val PREMIUM_PREFIX_PAID = "paid"
        private const val PREMIUM_PREFIX_FREE = "free"

        /**
         * True only for a regular file named exactly index.html; a directory or any other name
         * gives false.
         */
        fun isHelpFile(file: File): Boolean {
            return file.isFile && file.name == HELP_FILE_SINGLE
        }

        fun build(app: Application): HelpPathBuilder {

            val configurations = mutableSetOf<Configuration>()
            val languages = mutableSetOf<String>()

            // collect supported languages and configurations from the help asset file names
            app.assets.list(ASSETS_PATH)?.forEach { file ->
                if (file.startsWith(HELP_FILE_PREFIX)) {
                    // Names are expected to look like help_LANG_PREMIUM_THEME.ext with at least
                    // four parts: help_EN_paid_dark.html becomes [help, EN, paid, dark], giving
                    // language EN and Configuration(true, DARK).
                    val parts = file.split(".")[0].split("_")
                    // Any premium word other than paid counts as free, and any theme other than
                    // dark counts as light; the sets drop duplicate languages and configurations.
                    val premium = parts[2] == PREMIUM_PREFIX_PAID
                    val theme =
                        if (parts[3] == THEME_PREFIX_DARK)
                            Theme.DARK else Theme.LIGHT

                    languages.add(parts[1])
                    configurations.add(Configuration(premium, theme))
                }
            }

            val configsLogBuilder = StringBuilder()
            configurations.forEach {
                configsLogBuilder.append(", {premium:${it.premium}, theme=${it.theme}}")
            }
            // Every entry is prefixed with a comma and a space, and replaceFirst strips only the
            // leading one, giving for example {premium:true, theme=DARK}, {premium:false,
            // theme=LIGHT}.
            log("supported configurations: ${configsLogBuilder.toString().replaceFirst(", ", "")}")

            val languagesLogBuilder = StringBuilder()
            languages.forEach {
                languagesLogBuilder.append(", $it")
            }
            log("supported languages: ${languagesLogBuilder.toString().replaceFirst(", ", "")}")

            return HelpPathBuilder(app, languages, configurations)
        }

        private fun log(text: String) {
            HelpManager.log(text)
        }
    }

    /**
     * Maps the default locale to an asset language code and falls back to EN when that code is not
     * among the languages found in the assets.
     */
    private fun getCurrentLanguage(): String {
        val configuration = Locale.getDefault()
        log("system locale: $configuration")

        var locale = Locale(configuration.language, configuration.country)

        // Simplified Chinese matches zh_CN exactly or, on Lollipop and later, any zh locale with
        // script Hans; it is tested before traditional, so it wins when both flags are true.
        val isSimpChinese = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locale == Locale.SIMPLIFIED_CHINESE ||
                locale.language == Locale.SIMPLIFIED_CHINESE.language && configuration.script == "Hans"
        } else {
            locale == Locale.SIMPLIFIED_CHINESE
        }
        val isTradChinese = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locale == Locale.TRADITIONAL_CHINESE ||
                locale.language == Locale.TRADITIONAL_CHINESE.language && configuration.script == "Hant"
        } else {
            locale == Locale.TRADITIONAL_CHINESE
        }

        log("truncated locale: $locale")

        val language = when {
            isSimpChinese -> "ZH-HANS"
            isTradChinese -> "ZH-HANT"
            // Indonesian may be reported under the legacy "in" code, with or without a country,
            // and is mapped to the ID asset name.
            locale.language == Locale("in").language -> "ID"
            else -> configuration.language.uppercase()
        }
        log("detected language: $language")

        return if (supportedLanguages.contains(language)) language else LANGUAGE_DEFAULT
    }

    /**
     * Uses the same language, premium and theme choices as buildAssetsPath, so language DE, paid
     * and dark ends in separate/help_DE_paid_dark.zip under the configured host, app id and
     * version.
     */
    fun buildWebUrl(helpWebConfig: HelpWebConfig, premium: Boolean): String {
        val language = getCurrentLanguage()
        val premiumPrefix = getPremiumSuffix(premium)
        val themePrefix = getThemeSuffix(app)
        return "https://${helpWebConfig.webContentHost}/containers/${helpWebConfig.appId}/${helpWebConfig.version}/optimized/android/src/" +
            "separate/" + HELP_FILE_PREFIX +
            "${language}_${premiumPrefix}_$themePrefix.zip"
    }

    /**
     * Gives the bundled path for the chosen variant, for example web/help/help_EN_free_light.html.
     */
    fun buildAssetsPath(premium: Boolean): String {
        val premiumPrefix = getPremiumSuffix(premium)
        val language = getCurrentLanguage()
        val themePrefix = getThemeSuffix(app)
        return "$ASSETS_PATH/${HELP_FILE_PREFIX}${language}_${premiumPrefix}_$themePrefix.$HELP_FILE_EXTENSION"
    }

    /**
     * The caller's flag is honoured only when both paid and free assets exist; otherwise the
     * available side is used. With only paid assets a free user still gets paid, and with no
     * assets at all the result is free.
     */
    private fun getPremiumSuffix(isPremium: Boolean): String {
        val hasPrivateFolder = supportedConfigurations.any { it.premium }
        val hasPublicFolder = supportedConfigurations.any { !it.premium }
        val result =
            if (hasPrivateFolder && hasPublicFolder) isPremium else hasPrivateFolder
        return if (result) PREMIUM_PREFIX_PAID
        else PREMIUM_PREFIX_FREE
    }

    /**
     * Follows night mode only when both dark and light assets exist; otherwise it picks the one
     * theme present, and light when there are none.
     */
    private fun getThemeSuffix(app: Application): String {
        val currentTheme = if (app.isNightMode()) Theme.DARK else Theme.LIGHT
        val hasDark = supportedConfigurations.any { it.theme == Theme.DARK }
        val hasLight = supportedConfigurations.any { it.theme == Theme.LIGHT }
        val theme = if (hasDark && hasLight) {
            currentTheme
        } else {
            if (hasDark) Theme.DARK else Theme.LIGHT
        }

        return if (theme == Theme.LIGHT) THEME_PREFIX_LIGHT else THEME_PREFIX_DARK
    }

    private data class Configuration(val premium: Boolean, val theme: Theme)
    private enum class Theme {
        LIGHT, DARK
    }
}
