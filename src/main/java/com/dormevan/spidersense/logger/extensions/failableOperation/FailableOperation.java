/*
 * Defines an operation that reports either completion or failure, each with ErrorDetails. Static
 * helpers in DefaultImpls fill in omitted arguments chosen by a bit mask and then call the
 * interface method.
 */
package com.dormevan.spidersense.logger.extensions.failableOperation;

import com.dormevan.core.serialization.ErrorDetails;
import com.dormevan.spidersense.logger.LogEvent;

public interface FailableOperation {

    // Default-argument helpers for the interface methods.
    abstract class DefaultImpls {
        public static void trackCompleted$default(FailableOperation operation, ErrorDetails details, int mask, Object superCall) {
            // A non-null superCall is rejected before the operation is touched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackCompleted");
            }
            // Bit 1 of mask marks details as omitted, so a fresh ErrorDetails replaces it; mask 0
            // passes details through unchanged.
            operation.trackCompleted((mask & 1) != 0 ? new ErrorDetails() : details);
        }

        public static void trackFailed$default(FailableOperation operation, String message, LogEvent.Severity severity,
                ErrorDetails details, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackFailed");
            }
            // Bit 1 turns the message into null, bit 2 forces ERROR severity and bit 4 supplies a
            // fresh ErrorDetails; for example, mask 6 keeps only the caller's message.
            operation.trackFailed((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? LogEvent.Severity.ERROR : severity,
                    (mask & 4) != 0 ? new ErrorDetails() : details);
        }
    }

    void trackCompleted(ErrorDetails details);

    void trackFailed(String message, LogEvent.Severity severity, ErrorDetails details);
}
