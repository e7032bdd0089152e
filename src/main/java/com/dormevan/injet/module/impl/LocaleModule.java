package com.dormevan.injet.module.impl;

import com.dormevan.core.functional.FunctionalResultKt;
import com.dormevan.injet.module.PlatformModule;

import java.util.Locale;

import kotlin.coroutines.Continuation;

/**
 * Reports the language code of the default JVM locale, such as "en", wrapped in a
 * FunctionalResult.
 */
public final class LocaleModule extends PlatformModule {
  private static final String currentLanguage() {
    return Locale.getDefault().getLanguage();
  }

  @Override
  public Object getLanguage(Continuation continuation) {
    // The locale is read again on every call, so a change to the default locale shows in the next
    // result. The continuation is not used.
    return FunctionalResultKt.functionalResultOf(() -> currentLanguage());
  }
}
