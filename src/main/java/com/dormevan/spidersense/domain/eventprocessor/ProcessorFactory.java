/*
 * Declares a factory contract that builds an EventProcessor from a Config.
 */
package com.dormevan.spidersense.domain.eventprocessor;

import com.dormevan.spidersense.domain.internal.Config;

public interface ProcessorFactory {
    EventProcessor create(Config config);
}
