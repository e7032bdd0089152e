package com.torreria.net.requestor;

/**
 * An error reported by the library to the app (e.g. a location provider whose hardware is off).
 */
public class PIError extends Exception {

    public PIError(String message) {
        super(message);
    }

    public PIError(String message, Throwable cause) {
        super(message, cause);
    }
}
