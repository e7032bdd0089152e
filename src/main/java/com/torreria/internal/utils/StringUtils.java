package com.torreria.internal.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * String helpers of the library: the web services' date format and toString building.
 */
public final class StringUtils {

    /**
     * The date format the web services send and expect (UTC, ISO 8601).
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private StringUtils() {
    }

    /**
     * Appends ", name=value" to sb when value is not null (without the comma for the first pair).
     */
    public static void appendIfNotNull(@NonNull StringBuilder sb, @NonNull String name, @Nullable Object value) {
        if (value == null) return;
        char last = sb.length() == 0 ? '{' : sb.charAt(sb.length() - 1);
        if (last != '{' && last != '(' && last != '[') sb.append(", ");
        sb.append(name).append('=').append(value);
    }

    /**
     * A time in milliseconds since the epoch, in {@link #DATE_FORMAT}.
     */
    @NonNull
    public static String getDatetimeInString(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }
}
