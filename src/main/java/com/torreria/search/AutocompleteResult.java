/*
 * Autocomplete answer holding a total count and a suggestion list that starts empty rather than
 * null.
 */
package com.torreria.search;

import java.util.ArrayList;
import java.util.List;

/**
 * The autocomplete service's answer.
 */
public class AutocompleteResult {
    public int totalResults;
    public List<AutocompleteSuggestion> suggestions = new ArrayList<>();
}
