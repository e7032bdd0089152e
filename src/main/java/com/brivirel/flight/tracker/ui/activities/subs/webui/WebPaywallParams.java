/*
 * Builds the parameter map for the web paywall from the caller's locale plus a constant app name
 * and a light theme; createParams just forwards to buildParams.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class WebPaywallParams {

  public static final Map createParams(String locale) {
    return buildParams(locale);
  }

  private static final Map buildParams(String locale) {
    return MapsKt.mapOf(
        TuplesKt.to("locale", locale),
        TuplesKt.to("appName", "planes-live"),
        TuplesKt.to("theme", "light"));
  }
}
