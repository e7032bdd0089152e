package com.dormevan.uicomponent.help;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.DividerKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Dp;

import com.dormevan.ui.component.help.HelpStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class HelpScreenFooterKt {
    /**
     * Draws a divider, an optional clickable link and a note. Bit 0 of defaults means onClick was
     * omitted, and action then becomes null.
     */
    public static final void HelpScreenFooter(Function0 onClick, Composer composer, final int changed, final int defaults) {
        Composer restartGroup = composer.z(628863566);
        int changed2 = changed;
        Function0 action = onClick;
        if ((defaults & 1) != 0) {
            changed2 |= 6;
        } else if ((changed & 6) == 0) {
            changed2 |= restartGroup.O(onClick) ? 4 : 2;
        }
        // The body is skipped only when the low bits of changed2 equal 2 and restartGroup.b() is
        // true. Otherwise the whole footer is emitted again.
        if ((changed2 & 3) != 2 || !restartGroup.b()) {
            if ((defaults & 1) != 0) {
                action = null;
            }
            if (ComposerKt.M()) {
                ComposerKt.U(628863566, changed2, -1, "com.dormevan.uicomponent.help.HelpScreenFooter (HelpScreenFooter.kt:23)");
            }
            Modifier.Companion companion = Modifier.S7;
            float f = 8;
            float f2 = 16;
            DividerKt.a(PaddingKt.j(companion, Dp.g(f2), Dp.g(f)), 0L, 0.0f, 0.0f, restartGroup, 0, 14);
            restartGroup.r(677386714);
            // The link text appears only when an action is present, so an omitted onClick leaves
            // just the divider and the note.
            if (action != null) {
                String linkText = StringResources_androidKt.a(HelpStrings.helpString5, restartGroup, 0);
                TextStyle linkStyle = MaterialTheme.a.c(restartGroup, MaterialTheme.b).d();
                final TextDecoration decoration = TextDecoration.b.d();
                final int textAlign = TextAlign.b.a();
                restartGroup.r(-1811525604);
                // The remembered click lambda is rebuilt when the onClick bits read 4 or nothing
                // is stored yet, so an old action is not reused.
                boolean invalid = (changed2 & 14) == 4;
                Object remembered = restartGroup.M();
                if (invalid || remembered == Composer.a.a()) {
                    final Function0 clickAction = action;
                    remembered = (Function0) () -> HelpScreenFooter$lambda$1$lambda$0(clickAction);
                    restartGroup.F(remembered);
                }
                restartGroup.o();
                TextKt.c(linkText, SizeKt.h(ClickableKt.f(companion, false, null, null, (Function0) remembered, 7, null), 0.0f, 1, null), 0L, 0L, null, null, null, 0L, decoration, TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, linkStyle, restartGroup, 100663296, 0, 64764);
                Unit unit = Unit.INSTANCE;
            }
            restartGroup.o();
            // The leading newline puts the note one line below the link.
            TextKt.c("\n" + StringResources_androidKt.a(HelpStrings.helpString4, restartGroup, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.a.c(restartGroup, MaterialTheme.b).d(), restartGroup, 0, 0, 65534);
            if (ComposerKt.M()) {
                ComposerKt.T();
            }
        } else {
            restartGroup.l();
        }
        ScopeUpdateScope scope = restartGroup.B();
        if (scope != null) {
            final Function0 scopeAction = action;
            // The restart call reuses the original changed and defaults, with bit 0 of changed
            // set.
            scope.a((scopeComposer, scopeChanged) -> HelpScreenFooter$lambda$2(scopeAction, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    private static final Unit HelpScreenFooter$lambda$1$lambda$0(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    private static final Unit HelpScreenFooter$lambda$2(Function0 onClick, int changed, int defaults, Composer composer, int scopeChanged) {
        HelpScreenFooter(onClick, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
