package com.brivirel.platforms.auth.model.credentials;

import java.util.Map;

/**
 * Credentials sent as the body of a log-in request.
 */
public interface CredentialsSource {
    Map<String, Object> getCredentials();
}
