package com.brivirel.flight.tracker.legal;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class LegalInsets {

    /**
     * Must be called during composition, with the caller's Composer and change flags.
     */
    public static final int getStatusBarHeight(Composer composer, int $changed) {
        return computeStatusBarHeight(composer, $changed);
    }

    /**
     * The key appears in both calls below; keep the two values identical if one changes.
     */
    private static final int computeStatusBarHeight(Composer $composer, int $changed) {
        int $dirty = $changed;
        $composer.r(-1020332959);
        if (ComposerKt.M()) {
            ComposerKt.U(-1020332959, $dirty, -1, "com.brivirel.flight.tracker.legal.getStatusBarHeight (PrivacyBannerActivity.kt:76)");
        }
        Density density = (Density) $composer.D(CompositionLocalsKt.f());
        // The int cast drops any fraction, so 24.75 becomes 24.
        int statusBarHeight = (int) density.D(WindowInsets_androidKt.c(WindowInsets.a, $composer, 6).a(density));
        if (ComposerKt.M()) {
            ComposerKt.T();
        }
        $composer.o();
        return statusBarHeight;
    }
    
}
