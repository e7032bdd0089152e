/*
 * Lists the supported languages, each with a locale name and an ISO 639 style code that defaults
 * to the locale name. All lookups match on the locale name and ignore case.
 */
package com.brivirel.weatherlive.core.repository.base.model

enum class Language(val localeName: String, val localeNameIso639: String = localeName) {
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
        /**
         * Tries language_region first, then the language alone, then the fallback. For example,
         * "pt","BR" gives PT_BR, "pt","PT" gives PT, and an unlisted language gives the fallback.
         */
        fun findByLocale(language: String, region: String, fallback: Language): Language {
            val localeWithRegion = "${language}_${region}"
            return values().firstOrNull { it.localeName.equals(localeWithRegion, ignoreCase = true) }
                ?: values().firstOrNull { it.localeName.equals(language, ignoreCase = true) }
                ?: fallback
        }

        /**
         * Matches localeName only, never localeNameIso639, so "id" yields UNKNOWN while "in"
         * yields IN.
         */
        fun fromLocaleName(localeName: String): Language {
            return fromLocaleNameOrDefault(localeName, UNKNOWN)
        }

        fun fromLocaleNameOrDefault(localeName: String, fallback: Language): Language {
            return values().firstOrNull { it.localeName.equals(localeName, ignoreCase = true) } ?: fallback
        }
    }

}
