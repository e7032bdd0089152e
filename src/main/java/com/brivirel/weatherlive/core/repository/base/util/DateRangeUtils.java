/*
 * Checks whether a date falls in a millisecond range with both ends inclusive; the Date-bound
 * variant returns false if either bound is null and otherwise defers to the long-bound check, and
 * isSentinelTime recognises the same two reserved times.
 */
package com.brivirel.weatherlive.core.repository.base.util;

import java.util.Date;

public abstract class DateRangeUtils {
    // Times -1 and -2 are markers: -1 is never within a range, -2 always is.
    public static final boolean isWithin(Date date, long start, long end) {
        if (date.getTime() != -1) {
            if (date.getTime() != -2) {
                // Both ends count as inside: with start 100 and end 200, times 100 and 200 pass,
                // while 99 and 201 fail.
                if (start > date.getTime() || end < date.getTime()) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public static final boolean isWithinBounds(Date date, Date start, Date end) {
        return start != null && end != null && isWithin(date, start.getTime(), end.getTime());
    }

    public static final boolean isSentinelTime(long time) {
        boolean result;
        if (time != -2) {
            if (time == -1) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }
}
