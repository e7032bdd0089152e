/*
 * Maps the locale codes stored in the database to enum constants and back. Codes it does not list
 * come back as UNKNOWN.
 */
package com.brivirel.weatherlive.core.db.common

enum class LocaleData(val localeName: String) {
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
    IN("in"), // Indonesian
    UNKNOWN("unknown");

    companion object {
        fun valueOfLocaleName(localeName: String): LocaleData {
            for (type in values()) {
                // Case is ignored, so "ZH_cn" resolves to ZH_CN, and the first constant in
                // declaration order wins.
                if (type.localeName.equals(localeName, true)) return type
            }
            return UNKNOWN
        }
    }
}
