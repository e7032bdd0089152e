/*
 * Maps locale name strings to enum constants, and looks a name up without regard to case, falling
 * back to UNKNOWN.
 */
package com.brivirel.weatherlive.core.db.common

enum class AppLocale(val localeName: String) {
    EN("en"),
    ES("es"),
    IT("it"),
    DE("de"),
    RU("ru"),
    JA("ja"),
    FR("fr"),
    TR("tr"),
    KO("ko"),
    ZH_CN("zh_CN"),
    ZH_TW("zh_TW"),
    TH("th"),
    PT("pt"),
    PT_BR("pt_BR"),
    PL("pl"),
    SV("sv"),
    VI("vi"),
    NB("nb"),
    DA("da"),
    IN("in"),
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * For example, "zh_cn" matches ZH_CN, while "xx" or an empty name matches nothing and
         * returns UNKNOWN.
         */
        fun fromLocaleName(name: String): AppLocale = entries.firstOrNull { it.localeName.equals(name, true) } ?: UNKNOWN
    }
}
