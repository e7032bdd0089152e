package com.dormevan.concierge.domain.managers.internal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dormevan.concierge.domain.entities.ConciergeError;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Turns an exception into a warning-level error value and removes elements with duplicate keys
 * from a list. Both public methods only forward to private helpers.
 */
public abstract class ManagerUtilsKt {

  /**
   * Every exception gives the same WARNING, CUSTOM_ID, INCONSISTENT_STATE error. Only the message
   * and the exception itself change.
   */
  public static final ConciergeError toManagerError(Exception exception) {
    return inconsistentStateError(exception);
  }

  public static final List distinctBy(List list, Function1 selector) {
    return distinctByKey(list, selector);
  }

  private static final ConciergeError inconsistentStateError(Exception exception) {
    // The exception's message may be null and is passed on unchanged.
    return new ConciergeError(
        ConciergeError.Severity.WARNING,
        ConciergeError.ErrorCode.CUSTOM_ID,
        ConciergeError.ErrorCategory.INCONSISTENT_STATE,
        exception.getMessage(),
        exception);
  }

  // Keeps one element per key: the last element with a key wins, at the place of the key's first element.
  private static final List distinctByKey(List list, Function1 selector) {
    // For an input that is not a collection the size defaults to 10. The capacity never drops
    // below 16.
    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10)), 16);
    Map map = new LinkedHashMap<>(capacity);
    for (Object element : list) {
      map.put(selector.invoke(element), element);
    }
    // The values are copied into a new list, so later changes to the map cannot reach the result.
    return CollectionsKt.toList(map.values());
  }
}
