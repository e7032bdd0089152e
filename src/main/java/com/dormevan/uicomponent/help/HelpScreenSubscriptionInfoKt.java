package com.dormevan.uicomponent.help;

import android.content.Context;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.dormevan.android.core.utils.UrlLauncher;
import com.dormevan.android.ui.AnnotatedTextKt;
import com.dormevan.android.ui.StringAnnotation;
import com.dormevan.android.ui.StringTransformation;
import com.dormevan.ui.component.help.HelpStrings;

import kotlin.Unit;
import kotlin.collections.v;
import kotlin.jvm.functions.Function0;

public abstract class HelpScreenSubscriptionInfoKt {
    /**
     * Shows a title and then a body formatted with linkText. Tapping the "link" annotation opens
     * linkText as a URL.
     */
    public static final void HelpScreenSubscriptionInfo(Composer composer, final int changed) {
        Composer restartGroup = composer.z(1387719586);
        // Drawing is skipped only when changed is 0 and restartGroup.b() is true.
        if (changed == 0 && restartGroup.b()) {
            restartGroup.l();
        } else {
            if (ComposerKt.M()) {
                ComposerKt.U(1387719586, changed, -1, "com.dormevan.uicomponent.help.HelpScreenSubscriptionInfo (HelpScreenSubscriptionInfo.kt:17)");
            }
            final Context context = (Context) restartGroup.D(AndroidCompositionLocals_androidKt.g());
            int titleRes = HelpStrings.helpString7;
            final String linkText = StringResources_androidKt.a(HelpStrings.helpString8, restartGroup, 0);
            String title = StringResources_androidKt.a(titleRes, restartGroup, 0);
            FontWeight weight = FontWeight.b.a();
            int bodyRes = HelpStrings.helpString6;
            // linkText is both the format argument and the URL that gets opened, so that string
            // must be a usable link.
            Object[] formatArgs = {linkText};
            TextKt.c(title, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartGroup, 196608, 0, 131038);
            String body = StringResources_androidKt.b(bodyRes, formatArgs, restartGroup, 0);
            restartGroup.r(1197513682);
            // The click lambda is recreated when either the context check or the linkText check is
            // true, or when nothing is stored yet.
            boolean invalid = restartGroup.O(context) | restartGroup.q(linkText);
            Object remembered = restartGroup.M();
            if (invalid || remembered == Composer.a.a()) {
                remembered = (Function0) () -> HelpScreenSubscriptionInfo$lambda$1$lambda$0(context, linkText);
                restartGroup.F(remembered);
            }
            restartGroup.o();
            StringTransformation stringTransformation = new StringTransformation(true, false, false, false, false, null, 0L, (Function0) remembered, 126, null);
            AnnotatedTextKt.AnnotatedText(body, null, 0L, null, null, v.e(new StringAnnotation("link", stringTransformation)), restartGroup, StringAnnotation.ZERO << 15, 30);
            if (ComposerKt.M()) {
                ComposerKt.T();
            }
        }
        ScopeUpdateScope scope = restartGroup.B();
        if (scope != null) {
            scope.a((scopeComposer, scopeChanged) -> HelpScreenSubscriptionInfo$lambda$2(changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    private static final Unit HelpScreenSubscriptionInfo$lambda$1$lambda$0(Context context, String url) {
        UrlLauncher.openUrl$default(UrlLauncher.INSTANCE, context, url, null, 4, null);
        return Unit.INSTANCE;
    }

    private static final Unit HelpScreenSubscriptionInfo$lambda$2(int changed, Composer composer, int scopeChanged) {
        // The restart call passes changed with bit 0 set.
        HelpScreenSubscriptionInfo(composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }
}
