/*
 * Holds one shared composable lambda that renders the paywall content; it is created once when the
 * class loads and handed out by getPaywallLambda.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WebPaywallComposables {

  public static final WebPaywallComposables INSTANCE = new WebPaywallComposables();

  public static Function2 paywallLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -851272990, false, WebPaywallLambda.INSTANCE);

  public final Function2 getPaywallLambda() {
    return paywallLambda;
  }
}
