package com.ads.config.global;

/**
 * Ad events that may be reported to analytics.
 */
public enum ReportableEvent {
    IMPRESSION,
    CLICK,
    ILRD
}
