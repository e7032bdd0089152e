/*
 * Builds a domain Experiment from a remote OracleExperiment, using a map from experiment name to
 * the index of the chosen segment. The result holds the name, the chosen segment, the mapped
 * state, the compatibility flag and every remote segment renumbered by its position. WhenMappings
 * turns the remote state's ordinal into a case number for the switch.
 */
package com.dormevan.experiments;

import com.dormevan.experiments.domain.Experiment;
import com.dormevan.experiments.network.OracleExperiment;

import java.util.ArrayList;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.v;

public abstract class ExperimentMappingsKt {

  public static final Experiment toDomainExperiment(OracleExperiment experiment, Map segmentsMap) {
    return buildDomainExperiment(experiment, segmentsMap);
  }

  // Maps the remote experiment to the domain model
  private static final Experiment buildDomainExperiment(OracleExperiment experiment, Map segmentsMap) {
    // A missing name gives null here, and later a null currentSegment.
    Integer segmentIculaId = (Integer) segmentsMap.get(experiment.getName());
    // When the name has no entry, -1 is passed as the index.
    OracleExperiment.Segment currentOracleSegment = (OracleExperiment.Segment) v.t0(experiment.getSegments(),
        segmentIculaId != null ? segmentIculaId.intValue() : -1);
    String currentSegmentRaw = currentOracleSegment != null ? currentOracleSegment.getName() : null;
    String name = experiment.getName();
    // The segment is created whenever the map has an index, even if its name resolved to null. For
    // example, index 5 with two remote segments still yields Segment(5, null) when the lookup
    // finds nothing.
    Experiment.Segment currentSegment = segmentIculaId != null
        ? new Experiment.Segment(segmentIculaId.intValue(), currentSegmentRaw) : null;
    OracleExperiment.State state = experiment.getState();
    // A null state is routed to case -1, which gives a null experimentState. A constant missing
    // from the mapping table reads as 0 and falls to the default branch, which throws.
    int stateIndex = state == null ? -1 : WhenMappings.$EnumSwitchMapping$0[state.ordinal()];
    Experiment.ExperimentState experimentState;
    switch (stateIndex) {
      case -1:
        experimentState = null;
        break;
      case 1:
        experimentState = Experiment.ExperimentState.DRAFT;
        break;
      case 2:
        experimentState = Experiment.ExperimentState.RUNNING;
        break;
      case 3:
        experimentState = Experiment.ExperimentState.OBSERVING;
        break;
      case 4:
        experimentState = Experiment.ExperimentState.COMPLETED;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    Boolean isCompatible = experiment.isCompatible();
    Iterable<OracleExperiment.Segment> oracleSegments = experiment.getSegments();
    // Segment numbers come from list position. Remote segments named a, b, c become Segment(0, a),
    // Segment(1, b) and Segment(2, c).
    ArrayList<Experiment.Segment> segments = new ArrayList<>(v.x(oracleSegments, 10));
    int index = 0;
    for (Object element : oracleSegments) {
      int nextIndex = index + 1;
      if (index < 0) {
        v.w();
      }
      OracleExperiment.Segment segment = (OracleExperiment.Segment) element;
      segments.add(new Experiment.Segment(index, segment.getName()));
      index = nextIndex;
    }
    return new Experiment(name, currentSegment, experimentState, isCompatible, segments);
  }

  /**
   * The table is indexed by ordinal. Each assignment catches NoSuchFieldError, so a constant
   * absent at run time leaves its slot at 0 and does not break class loading.
   */
  public abstract static class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
      int[] mapping = new int[OracleExperiment.State.values().length];
      try {
        mapping[OracleExperiment.State.DRAFT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
        mapping[OracleExperiment.State.RUNNING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
        mapping[OracleExperiment.State.OBSERVING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
        mapping[OracleExperiment.State.COMPLETED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
    }
  }
}
