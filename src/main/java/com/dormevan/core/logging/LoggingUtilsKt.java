package com.dormevan.core.logging;

import kotlin.NoWhenBranchMatchedException;

public abstract class LoggingUtilsKt {

  public static final void log(String tag, Logger.LogLevel level, String message) {
    checkLevel(tag, level, message);
  }

  // Every known level is accepted without producing output; an unknown level fails.
  private static final void checkLevel(String tag, Logger.LogLevel level, String message) {
    // Every current level returns here, so the default branch only fires for a level value without
    // a case.
    switch (level) {
      case VERBOSE:
      case DEBUG:
      case INFO:
      case WARNING:
      case ERROR:
        return;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
