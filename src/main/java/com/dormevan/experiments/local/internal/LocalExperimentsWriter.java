package com.dormevan.experiments.local.internal;

import com.dormevan.experiments.local.LocalExperiment;

import kotlin.coroutines.Continuation;

/**
 * The single write is a suspending call that completes through the continuation.
 */
public interface LocalExperimentsWriter {

  /**
   * Saves an experiment to the local storage.
   */
  Object saveExperiment(LocalExperiment localExperiment, Continuation continuation);
}
