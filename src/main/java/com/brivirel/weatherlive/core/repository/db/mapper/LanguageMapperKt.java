/*
 * Translates between the domain Language and the database AppLocale in both directions across 21
 * named pairs, from EN through UNKNOWN. Each method looks up the argument's ordinal in a
 * LanguageSwitchMappings table and switches on the case number found there. Because case numbers
 * pair constants by name, the result does not depend on the two enums declaring their constants in
 * the same order. A constant with no table entry reads 0, reaches the default branch and throws
 * NoWhenBranchMatchedException.
 */
package com.brivirel.weatherlive.core.repository.db.mapper;

import com.brivirel.weatherlive.core.db.common.AppLocale;
import com.brivirel.weatherlive.core.repository.base.model.Language;
import kotlin.NoWhenBranchMatchedException;

public abstract class LanguageMapperKt {
    /**
     * Reads table 1, which is indexed by Language ordinal. For example, Language.PT_BR has entry
     * 14 and returns AppLocale.PT_BR. A null language fails on ordinal() with a
     * NullPointerException.
     */
    public static final AppLocale toDbLanguage(Language language) {
        switch (LanguageSwitchMappings.$EnumSwitchMapping$1[language.ordinal()]) {
            case 1:
                return AppLocale.EN;
            case 2:
                return AppLocale.ES;
            case 3:
                return AppLocale.IT;
            case 4:
                return AppLocale.DE;
            case 5:
                return AppLocale.RU;
            case 6:
                return AppLocale.JA;
            case 7:
                return AppLocale.FR;
            case 8:
                return AppLocale.TR;
            case 9:
                return AppLocale.KO;
            case 10:
                return AppLocale.ZH_CN;
            case 11:
                return AppLocale.ZH_TW;
            case 12:
                return AppLocale.TH;
            case 13:
                return AppLocale.PT;
            case 14:
                return AppLocale.PT_BR;
            case 15:
                return AppLocale.PL;
            case 16:
                return AppLocale.SV;
            case 17:
                return AppLocale.VI;
            case 18:
                return AppLocale.NB;
            case 19:
                return AppLocale.DA;
            case 20:
                return AppLocale.IN;
            case 21:
                return AppLocale.UNKNOWN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The reverse of toDbLanguage, reading table 0, which is indexed by AppLocale ordinal.
     * MetaInfoMapper calls it when reading stored metadata. AppLocale.UNKNOWN reads 21 and returns
     * Language.UNKNOWN, so an unknown locale round-trips instead of throwing.
     */
    public static final Language toModelLanguage(AppLocale locale) {
        switch (LanguageSwitchMappings.$EnumSwitchMapping$0[locale.ordinal()]) {
            case 1:
                return Language.EN;
            case 2:
                return Language.ES;
            case 3:
                return Language.IT;
            case 4:
                return Language.DE;
            case 5:
                return Language.RU;
            case 6:
                return Language.JA;
            case 7:
                return Language.FR;
            case 8:
                return Language.TR;
            case 9:
                return Language.KO;
            case 10:
                return Language.ZH_CN;
            case 11:
                return Language.ZH_TW;
            case 12:
                return Language.TH;
            case 13:
                return Language.PT;
            case 14:
                return Language.PT_BR;
            case 15:
                return Language.PL;
            case 16:
                return Language.SV;
            case 17:
                return Language.VI;
            case 18:
                return Language.NB;
            case 19:
                return Language.DA;
            case 20:
                return Language.IN;
            case 21:
                return Language.UNKNOWN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
