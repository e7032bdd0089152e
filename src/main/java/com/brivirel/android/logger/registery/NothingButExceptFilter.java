/*
 * Filter that rejects every name except those passed to the constructor; with no arguments it
 * rejects everything. Matching is exact and case-sensitive.
 */
package com.brivirel.android.logger.registery;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NothingButExceptFilter implements IRegisteryFilter {

	private Set<String> exceptions = new HashSet<>();

	public NothingButExceptFilter(String... exceptions) {
		this.exceptions.addAll(Arrays.asList(exceptions));
	}

	@Override
	public boolean filter(String checkedName) {
		return exceptions.contains(checkedName);
	}
}
