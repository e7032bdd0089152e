/*
 * Checked exception thrown by PICall when the server answers with a non-2xx status. It keeps the
 * status code and the error body text for callers to inspect.
 */
package com.torreria.net2;

import androidx.annotation.Nullable;

import java.util.Locale;

public class PICallFailedException extends Exception {

	private final int httpStatusCode;
	/**
	 * Null when the failed response carried no error body.
	 */
	@Nullable
	private final String serverResponse;

	PICallFailedException(int httpStatusCode, @Nullable String serverResponse) {
		this.httpStatusCode = httpStatusCode;
		this.serverResponse = serverResponse;
	}

	public int getHTTPStatusCode() {
		return this.httpStatusCode;
	}

	@Nullable
	public String getServerResponse() {
		return this.serverResponse;
	}

	@Override
	public String toString() {
		return String.format(Locale.getDefault(), "%s (status code: %d, server response: %s",
				PICallFailedException.class.getSimpleName(), httpStatusCode, serverResponse);
	}
}
