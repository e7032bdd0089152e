/*
 * Declares three suspending operations, each taking a Continuation and returning Object, the JVM
 * form of Kotlin suspend functions.
 */
package com.dormevan.experiments;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ExperimentsRepository {
  Object refresh(Continuation continuation);

  Object setCompatible(boolean isCompatible, Continuation continuation);

  Object updateSegments(Map segments, Continuation continuation);
}
