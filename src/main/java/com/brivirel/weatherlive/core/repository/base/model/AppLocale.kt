/*
 * Maps locale strings to the supported locales, each with an underscore name and an ISO 639 style
 * tag. Lookups scan the constants in declaration order, ignore case and fall back to a default
 * chosen by the caller.
 */
package com.brivirel.weatherlive.core.repository.base.model

/**
 * localeNameIso639 equals localeName unless it is given, as it is for ZH_CN, ZH_TW, PT_BR and IN.
 */
enum class AppLocale(val localeName: String, val localeNameIso639: String = localeName) {

    EN("en"),
    ES("es"),
    IT("it"),
    DE("de"),
    RU("ru"),
    JA("ja"),
    FR("fr"),
    TR("tr"),
    KO("ko"),
    ZH_CN("zh_CN", "zh-hans"),
    ZH_TW("zh_TW", "zh-hant"),
    TH("th"),
    PT("pt"),
    PT_BR("pt_BR", "pt-br"),
    PL("pl"),
    SV("sv"),
    VI("vi"),
    NB("nb"),
    DA("da"),
    IN("in", "id"),
    UNKNOWN("unknown");

    companion object {

        @JvmOverloads
        fun valueOfLocaleName(
            localeName: String,
            default: AppLocale = UNKNOWN
        ): AppLocale {
            for (l in values()) {
                if (l.localeName.equals(localeName, ignoreCase = true)) {
                    // The input "unknown" matches UNKNOWN itself, so the default is not returned
                    // for it.
                    return l
                }
            }
            return default
        }

        @JvmOverloads
        fun valueOfLanguageAndCountry(
            language: String,
            country: String,
            default: AppLocale = UNKNOWN
        ): AppLocale {
            // For "pt" and "BR" the key "pt_BR" picks PT_BR; for "pt" and "PT" the key "pt_PT"
            // matches nothing, so the language pass picks PT.
            val key = "${language}_$country"
            // All entries are tested against the combined key first, then against the bare
            // language, in declaration order; the first entry matching wins.
            for (l in values()) {
                if (l.localeName.equals(key, ignoreCase = true)) {
                    return l
                }
            }
            for (l in values()) {
                if (l.localeName.equals(language, ignoreCase = true)) {
                    return l
                }
            }
            return default
        }
    }
}
