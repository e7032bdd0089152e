package com.brivirel.weatherlive.core.network.location.provider.parser;

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork;
import java.io.IOException;
import java.util.List;

/**
 * Parses location service responses into {@link LocationInfoDataNetwork} objects.
 *
 * @see LocationInfoDataNetwork
 */
public interface LocationResponseParser {

    /**
     * Checks if this parser can handle the given response string.
     *
     * @param json The response string to check
     * @return true if this parser can handle this response, false otherwise
     */
    boolean accepts(String json);

    /**
     * Checks if the given response string represents an error response.
     *
     * @param json The response string to check
     * @return true if this is an error response, false otherwise
     */
    boolean isErrorResponse(String json);

    /**
     * Parses a response string into a single location data object.
     *
     * @param json The response string to parse
     * @return The parsed location data object
     * @throws IOException If parsing fails
     */
    LocationInfoDataNetwork parse(String json) throws IOException;

    /**
     * Parses a response string into a list of location data objects.
     *
     * @param json The response string to parse
     * @return List of parsed location data objects
     * @throws IOException If parsing fails
     */
    List<LocationInfoDataNetwork> parseList(String json) throws IOException;
}
