/*
 * Declares one call that fetches an experiment by a string value and returns a FunctionalResult.
 */
package com.dormevan.experiments.remote.contracts;

import com.dormevan.core.functional.FunctionalResult;

public interface RemoteExperimentsApi {
  FunctionalResult fetchExperiment(String value);
}
