/*
 * Holds the screen id, source and extra key-value pairs that describe where a billing operation
 * started; each field is set once.
 */
package com.brivirel.sos.core.billing;

import java.util.Map;

public class OperationInfo {
    final String screenId;
    final String source;
    final Map<String, String> extras;

    public OperationInfo(String screenId, String source, Map<String, String> extras) {
        this.screenId = screenId;
        this.source = source;
        this.extras = extras;
    }
}
