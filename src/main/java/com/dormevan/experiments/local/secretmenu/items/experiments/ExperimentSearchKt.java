package com.dormevan.experiments.local.secretmenu.items.experiments;

import com.dormevan.experiments.local.LocalExperiment;

import kotlin.text.StringsKt;

public abstract class ExperimentSearchKt {

  public static final boolean matchesQuery(LocalExperiment experiment, String query) {
    return containsQuery(experiment, query);
  }

  // Checks, ignoring case, whether the experiment id or one of the segment names matches the given search query
  private static final boolean containsQuery(LocalExperiment experiment, String query) {
    // The id is checked first, so a match there returns before any segment is examined.
    if (StringsKt.contains(experiment.getId(), query, true)) {
      return true;
    }
    for (LocalExperiment.Segment segment : experiment.getSegments().values()) {
      String segmentName = segment.getName();
      // Segments without a name are skipped and do not end the search.
      if (segmentName != null && StringsKt.contains(segmentName, query, true)) {
        return true;
      }
    }
    return false;
  }
}
