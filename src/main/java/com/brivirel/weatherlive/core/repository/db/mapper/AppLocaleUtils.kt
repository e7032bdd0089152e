/*
 * Translates app locales between the database enum and the repository enum. Each constant maps to
 * its same-named counterpart in both directions, so the two functions undo each other.
 */
package com.brivirel.weatherlive.core.repository.db.mapper

import com.brivirel.weatherlive.core.db.common.LocaleData
import com.brivirel.weatherlive.core.repository.base.model.AppLocale

/**
 * This `when` is used as an expression and has no else branch, so it must cover every LocaleData
 * constant. Adding a constant fails to compile until it is mapped here.
 */
fun LocaleData.toModel() = when(this) {
    LocaleData.EN -> AppLocale.EN
    LocaleData.ES -> AppLocale.ES
    LocaleData.IT -> AppLocale.IT
    LocaleData.DE -> AppLocale.DE
    LocaleData.RU -> AppLocale.RU
    LocaleData.JA -> AppLocale.JA
    LocaleData.FR -> AppLocale.FR
    LocaleData.TR -> AppLocale.TR
    LocaleData.KO -> AppLocale.KO
    LocaleData.ZH_CN -> AppLocale.ZH_CN
    LocaleData.ZH_TW -> AppLocale.ZH_TW
    LocaleData.TH -> AppLocale.TH
    LocaleData.PT -> AppLocale.PT
    LocaleData.PT_BR -> AppLocale.PT_BR
    LocaleData.PL -> AppLocale.PL
    LocaleData.SV -> AppLocale.SV
    LocaleData.VI -> AppLocale.VI
    LocaleData.NB -> AppLocale.NB
    LocaleData.DA -> AppLocale.DA
    LocaleData.IN -> AppLocale.IN
    LocaleData.UNKNOWN -> AppLocale.UNKNOWN
}

/**
 * This mirrors toModel. UNKNOWN is mapped explicitly like any other constant, so the round trip
 * holds only while both enums keep the same set of names.
 */
fun AppLocale.toDbModel() = when(this) {
    AppLocale.EN -> LocaleData.EN
    AppLocale.ES -> LocaleData.ES
    AppLocale.IT -> LocaleData.IT
    AppLocale.DE -> LocaleData.DE
    AppLocale.RU -> LocaleData.RU
    AppLocale.JA -> LocaleData.JA
    AppLocale.FR -> LocaleData.FR
    AppLocale.TR -> LocaleData.TR
    AppLocale.KO -> LocaleData.KO
    AppLocale.ZH_CN -> LocaleData.ZH_CN
    AppLocale.ZH_TW -> LocaleData.ZH_TW
    AppLocale.TH -> LocaleData.TH
    AppLocale.PT -> LocaleData.PT
    AppLocale.PT_BR -> LocaleData.PT_BR
    AppLocale.PL -> LocaleData.PL
    AppLocale.SV -> LocaleData.SV
    AppLocale.VI -> LocaleData.VI
    AppLocale.NB -> LocaleData.NB
    AppLocale.DA -> LocaleData.DA
    AppLocale.IN -> LocaleData.IN
    AppLocale.UNKNOWN -> LocaleData.UNKNOWN
}
