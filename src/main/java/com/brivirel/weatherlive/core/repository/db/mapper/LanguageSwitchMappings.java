/*
 * Builds the two lookup tables that LanguageMapperKt switches on, each sized by its enum's
 * constant count so that every ordinal is a valid index. Table 0 is indexed by AppLocale ordinal
 * and table 1 by Language ordinal. Both assign case numbers 1 through 21 in the same name order,
 * which lets a case number read in one mapper method name the matching constant of the other enum.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.common.AppLocale;
import com.brivirel.weatherlive.core.repository.base.model.Language;

public abstract class LanguageSwitchMappings {
    /**
     * Read by toModelLanguage; any locale constant not assigned below keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AppLocale.values().length];
    /**
     * Read by toDbLanguage, whose case labels decode these numbers; changing a number here without
     * changing the matching case yields a different locale.
     */
    public static final int[] $EnumSwitchMapping$1 = new int[Language.values().length];

    static {
        // Filled once at class initialisation, before either mapper method can read the arrays.
        // For example, AppLocale.ZH_TW gets 11, which toModelLanguage turns into Language.ZH_TW.
        $EnumSwitchMapping$0[AppLocale.EN.ordinal()] = 1;
        $EnumSwitchMapping$0[AppLocale.ES.ordinal()] = 2;
        $EnumSwitchMapping$0[AppLocale.IT.ordinal()] = 3;
        $EnumSwitchMapping$0[AppLocale.DE.ordinal()] = 4;
        $EnumSwitchMapping$0[AppLocale.RU.ordinal()] = 5;
        $EnumSwitchMapping$0[AppLocale.JA.ordinal()] = 6;
        $EnumSwitchMapping$0[AppLocale.FR.ordinal()] = 7;
        $EnumSwitchMapping$0[AppLocale.TR.ordinal()] = 8;
        $EnumSwitchMapping$0[AppLocale.KO.ordinal()] = 9;
        $EnumSwitchMapping$0[AppLocale.ZH_CN.ordinal()] = 10;
        $EnumSwitchMapping$0[AppLocale.ZH_TW.ordinal()] = 11;
        $EnumSwitchMapping$0[AppLocale.TH.ordinal()] = 12;
        $EnumSwitchMapping$0[AppLocale.PT.ordinal()] = 13;
        $EnumSwitchMapping$0[AppLocale.PT_BR.ordinal()] = 14;
        $EnumSwitchMapping$0[AppLocale.PL.ordinal()] = 15;
        $EnumSwitchMapping$0[AppLocale.SV.ordinal()] = 16;
        $EnumSwitchMapping$0[AppLocale.VI.ordinal()] = 17;
        $EnumSwitchMapping$0[AppLocale.NB.ordinal()] = 18;
        $EnumSwitchMapping$0[AppLocale.DA.ordinal()] = 19;
        $EnumSwitchMapping$0[AppLocale.IN.ordinal()] = 20;
        $EnumSwitchMapping$0[AppLocale.UNKNOWN.ordinal()] = 21;
        $EnumSwitchMapping$1[Language.EN.ordinal()] = 1;
        $EnumSwitchMapping$1[Language.ES.ordinal()] = 2;
        $EnumSwitchMapping$1[Language.IT.ordinal()] = 3;
        $EnumSwitchMapping$1[Language.DE.ordinal()] = 4;
        $EnumSwitchMapping$1[Language.RU.ordinal()] = 5;
        $EnumSwitchMapping$1[Language.JA.ordinal()] = 6;
        $EnumSwitchMapping$1[Language.FR.ordinal()] = 7;
        $EnumSwitchMapping$1[Language.TR.ordinal()] = 8;
        $EnumSwitchMapping$1[Language.KO.ordinal()] = 9;
        $EnumSwitchMapping$1[Language.ZH_CN.ordinal()] = 10;
        $EnumSwitchMapping$1[Language.ZH_TW.ordinal()] = 11;
        $EnumSwitchMapping$1[Language.TH.ordinal()] = 12;
        $EnumSwitchMapping$1[Language.PT.ordinal()] = 13;
        $EnumSwitchMapping$1[Language.PT_BR.ordinal()] = 14;
        $EnumSwitchMapping$1[Language.PL.ordinal()] = 15;
        $EnumSwitchMapping$1[Language.SV.ordinal()] = 16;
        $EnumSwitchMapping$1[Language.VI.ordinal()] = 17;
        $EnumSwitchMapping$1[Language.NB.ordinal()] = 18;
        $EnumSwitchMapping$1[Language.DA.ordinal()] = 19;
        $EnumSwitchMapping$1[Language.IN.ordinal()] = 20;
        $EnumSwitchMapping$1[Language.UNKNOWN.ordinal()] = 21;
    }
}
