/*
 * Composable body, kept as one stateless instance, that draws PaywallContent with default
 * arguments and wraps that call in optional trace events keyed with the same number as the shared
 * lambda.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class WebPaywallLambda implements Function2 {
  public static final WebPaywallLambda INSTANCE = new WebPaywallLambda();

  public final void invoke(Composer $composer, int $changed) {
    // Drawing is skipped in favor of $composer.l() only when the low two bits of $changed equal 2
    // and $composer.b() returns true.
    if ((($changed & 3) != 2) || !$composer.b()) {
      if (ComposerKt.M()) {
        ComposerKt.traceEventStart(-851272990, $changed, -1,
            "com.brivirel.flight.tracker.ui.activities.subs.webui.ComposableSingletons$WebPaywallKt.lambda-1.<anonymous> (WebPaywall.kt:42)");
      }

      PaywallScreenKt.PaywallContent(null, $composer, 0, 1);
      if (ComposerKt.M()) {
        ComposerKt.T();
      }

    } else {
      $composer.l();
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    this.invoke((Composer)composer, ((Number)changed).intValue());
    return Unit.INSTANCE;
  }
}
