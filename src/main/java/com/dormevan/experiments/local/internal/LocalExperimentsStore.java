package com.dormevan.experiments.local.internal;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Store that manages local experiment data and segmentation.
 */
public interface LocalExperimentsStore {
  /**
   * Saves the entire segments dictionary.
   */
  Object saveSegments(Map segments, Continuation continuation);

  /**
   * Clears all saved experiments and segments.
   */
  Object clearAll(Continuation continuation);

}
