package com.dormevan.spidersense.domain.eventprocessor;

import java.util.List;

import com.dormevan.spidersense.logger.LogEvent;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.l;

/**
 * Processes one LogEvent. process is suspendable: it takes a Continuation and returns its result
 * as Object.
 */
public interface EventProcessor {
    void setListener(l listener);

    Object process(LogEvent event, boolean flag, boolean secondFlag, List events, Continuation continuation);
}
