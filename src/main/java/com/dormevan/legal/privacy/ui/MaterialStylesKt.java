/*
 * Builds ready-made style objects for the privacy banner and the privacy settings UI. The values
 * come from MaterialTheme and ButtonDefaults, read through the given Composer. Both functions
 * follow the same shape: open with composer.r under their own key and call ComposerKt.U only when
 * ComposerKt.M() is true. They then assemble one style object, call ComposerKt.T under the same
 * check and call composer.o before returning. Nothing is cached, so each call reads the theme
 * again through the composer it receives.
 */
package com.dormevan.legal.privacy.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Dp;

import com.dormevan.legal.privacy.ui.banner.PrivacyBannerStyle;
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle;

/**
 * Abstract and holding only static members; callers use the two functions directly.
 */
public abstract class MaterialStylesKt {
    /**
     * Takes the caller's composer and int i. The value i only reaches ComposerKt.U and does not
     * affect the returned style.
     */
    public static final PrivacyBannerStyle privacyBannerStyleMaterial(Composer composer, int i) {
        PrivacyBannerStyle privacyBannerStyle;
        // Opens with this function's own key -1094629459. composer.o must run before every return,
        // so any added early return must call it too.
        composer.r(-1094629459);
        // The same ComposerKt.M() check gates U here and T at the end, so keep the two checks
        // paired.
        if (ComposerKt.M()) {
            ComposerKt.U(-1094629459, i, -1, "com.dormevan.legal.privacy.ui.privacyBannerStyleMaterial (MaterialStyles.kt:16)");
        }
        // One theme object and one stability value are reused for every theme read below, and each
        // read passes the composer.
        MaterialTheme materialTheme = MaterialTheme.a;
        int themeStability = MaterialTheme.b;
        // Arguments are positional, so their order must follow the PrivacyBannerStyle constructor.
        // Four TextStyle.c results are built from text styles f() and b(), with colors b0() or
        // h0(). The first two also pass TextAlign.b.a(); the fourth passes 0L for color and adds
        // TextDecoration.b.d(). The two ButtonStyle values differ only in their first two colors:
        // ButtonDefaults d() and e(), versus Color.b.e() and the theme's U(). Both share shape e()
        // and PaddingKt.a(Dp.g(16)). The closing colors are a(), U() passed through Color.l with
        // 0.6f, and h0().
        privacyBannerStyle = new PrivacyBannerStyle(
                null,
                0,
                null,
                TextStyle.c(
                        materialTheme.c(composer, themeStability).f(),
                        materialTheme.a(composer, themeStability).b0(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        TextAlign.b.a(),
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16744446,
                        null
                ),
                null,
                null,
                null,
                TextStyle.c(
                        materialTheme.c(composer, themeStability).b(),
                        materialTheme.a(composer, themeStability).b0(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        TextAlign.b.a(),
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16744446,
                        null
                ),
                TextStyle.c(
                        materialTheme.c(composer, themeStability).b(),
                        materialTheme.a(composer, themeStability).h0(),
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16777214,
                        null
                ),
                materialTheme.c(composer, themeStability).b(),
                null,
                TextStyle.c(
                        materialTheme.c(composer, themeStability).b(),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        TextDecoration.b.d(),
                        null,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        0,
                        0,
                        null,
                        16773119,
                        null
                ),
                new ButtonStyle(
                        ButtonDefaults.a.a(composer, ButtonDefaults.o).d(),
                        ButtonDefaults.a.a(composer, ButtonDefaults.o).e(),
                        null,
                        materialTheme.b(composer, themeStability).e(),
                        PaddingKt.a(Dp.g(16)),
                        null,
                        36,
                        null
                ),
                null,
                new ButtonStyle(
                        Color.b.e(),
                        materialTheme.a(composer, themeStability).U(),
                        null,
                        materialTheme.b(composer, themeStability).e(),
                        PaddingKt.a(Dp.g(16)),
                        null,
                        36,
                        null
                ),
                null,
                materialTheme.a(composer, themeStability).a(),
                Color.l(materialTheme.a(composer, themeStability).U(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null),
                materialTheme.a(composer, themeStability).h0(),
                false,
                null,
                null,
                false,
                7906423,
                null
        );
        if (ComposerKt.M()) {
            ComposerKt.T();
        }
        // Runs after T, so the U/T pair stays inside the r/o pair.
        composer.o();
        // Returns a new style object on every call; the function keeps no reference to it.
        return privacyBannerStyle;
    }

    /**
     * Uses the same bracket and gating pattern as the banner function, under key -2044032769; i
     * again only reaches ComposerKt.U.
     */
    public static final PrivacySettingsStyle privacySettingsStyleMaterial(Composer composer, int i) {
        PrivacySettingsStyle privacySettingsStyle;
        composer.r(-2044032769);
        if (ComposerKt.M()) {
            ComposerKt.U(-2044032769, i, -1, "com.dormevan.legal.privacy.ui.privacySettingsStyleMaterial (MaterialStyles.kt:53)");
        }
        MaterialTheme materialTheme = MaterialTheme.a;
        int themeStability = MaterialTheme.b;

        // textStyle, textStyle2 and textStyle4 come from the same expression, text style b() with
        // color b0(). Each is still its own TextStyle.c call, so editing one leaves the others
        // unchanged.
        TextStyle textStyle = TextStyle.c(materialTheme.c(composer, themeStability).b(), materialTheme.a(composer, themeStability).b0(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        TextStyle textStyle2 = TextStyle.c(materialTheme.c(composer, themeStability).b(), materialTheme.a(composer, themeStability).b0(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        // Differs from its neighbours only in starting from text style c() instead of b().
        TextStyle textStyle3 = TextStyle.c(materialTheme.c(composer, themeStability).c(), materialTheme.a(composer, themeStability).b0(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        TextStyle textStyle4 = TextStyle.c(materialTheme.c(composer, themeStability).b(), materialTheme.a(composer, themeStability).b0(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        // Takes its color from ButtonDefaults e(), the same value each ButtonStyle here receives
        // as its second color.
        TextStyle textStyle5 = TextStyle.c(materialTheme.c(composer, themeStability).b(), ButtonDefaults.a.a(composer, ButtonDefaults.o).e(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        // firstButtonStyle, secondButtonStyle and thirdButtonStyle come from the same expression:
        // ButtonDefaults d() and e(), theme shape e(), padding from Dp.g(16), then null, 36, null.
        ButtonStyle firstButtonStyle = new ButtonStyle(ButtonDefaults.a.a(composer, ButtonDefaults.o).d(), ButtonDefaults.a.a(composer, ButtonDefaults.o).e(), null, materialTheme.b(composer, themeStability).e(), PaddingKt.a(Dp.g(16)), null, 36, null);
        // textStyle7, textStyle9 and textStyle13 pass text style b() through unchanged, and
        // textStyle10 and textStyle11 do the same with c(), all without a TextStyle.c call.
        TextStyle textStyle7 = materialTheme.c(composer, themeStability).b();
        TextStyle textStyle8 = TextStyle.c(materialTheme.c(composer, themeStability).b(), materialTheme.a(composer, themeStability).h0(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        TextStyle textStyle9 = materialTheme.c(composer, themeStability).b();
        TextStyle textStyle10 = materialTheme.c(composer, themeStability).c();
        TextStyle textStyle11 = materialTheme.c(composer, themeStability).c();
        // Starts from the same c() base as textStyle10 but applies color h0(), the color
        // textStyle8 applies to b().
        TextStyle textStyle12 = TextStyle.c(materialTheme.c(composer, themeStability).c(), materialTheme.a(composer, themeStability).h0(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
        TextStyle textStyle13 = materialTheme.c(composer, themeStability).b();
        ButtonStyle secondButtonStyle = new ButtonStyle(ButtonDefaults.a.a(composer, ButtonDefaults.o).d(), ButtonDefaults.a.a(composer, ButtonDefaults.o).e(), null, materialTheme.b(composer, themeStability).e(), PaddingKt.a(Dp.g(16)), null, 36, null);
        ButtonStyle thirdButtonStyle = new ButtonStyle(ButtonDefaults.a.a(composer, ButtonDefaults.o).d(), ButtonDefaults.a.a(composer, ButtonDefaults.o).e(), null, materialTheme.b(composer, themeStability).e(), PaddingKt.a(Dp.g(16)), null, 36, null);
        // This is the same shape read that each ButtonStyle receives, passed here on its own.
        CornerBasedShape shape = materialTheme.b(composer, themeStability).e();
        SwitchColors colors = SwitchDefaults.a.a(composer, SwitchDefaults.c);
        long backgroundColor = materialTheme.a(composer, themeStability).a();
        long accentColor = materialTheme.a(composer, themeStability).h0();
        long secondaryColor = materialTheme.a(composer, themeStability).m0();
        // Derived from U() through Color.l with 0.12f, whereas the banner's derived color uses
        // 0.6f.
        long dividerColor = Color.l(materialTheme.a(composer, themeStability).U(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null);
        // All three spacings are Dp.g(16). thirdSpacing goes after privacySettingsStyleDefault in
        // the call below, not beside the other two.
        float firstSpacing = Dp.g(16);
        float secondSpacing = Dp.g(16);
        float thirdSpacing = Dp.g(16);
        // A shared singleton, so every settings style built here references the same defaults
        // object.
        PrivacySettingsStyle.Defaults.PrivacySettingsStyleDefault privacySettingsStyleDefault = PrivacySettingsStyle.Defaults.PrivacySettingsStyleDefault.INSTANCE;
        // The call is positional. Locals appear in declaration order except thirdSpacing, with
        // true after the shape, 0L in two color slots and null in others, then the trailing
        // 613416960 and null. Reordering arguments changes which slot gets which value.
        privacySettingsStyle = new PrivacySettingsStyle(textStyle, textStyle2, textStyle3, textStyle4, textStyle5, textStyle7, textStyle8, textStyle9, textStyle10, textStyle11, textStyle12, textStyle13, firstButtonStyle, secondButtonStyle, thirdButtonStyle, shape, true, colors, backgroundColor, accentColor, 0L, secondaryColor, dividerColor, 0L, firstSpacing, secondSpacing, null, privacySettingsStyleDefault, thirdSpacing, null, 613416960, null);
        if (ComposerKt.M()) {
            ComposerKt.T();
        }
        // Closes the composer.r call from the top, after T, so the calls nest.
        composer.o();
        return privacySettingsStyle;
    }
}
