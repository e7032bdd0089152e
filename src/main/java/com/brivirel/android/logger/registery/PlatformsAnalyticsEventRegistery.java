/*
 * Keeps a separate event filter and property filter for each flavor in two maps; a flavor with no
 * filter set accepts everything through the default all-accepting filter. Events are matched by
 * the fully qualified class name of the event type, so event filters must list package-qualified
 * names.
 */
package com.brivirel.android.logger.registery;

import java.util.HashMap;

public class PlatformsAnalyticsEventRegistery implements EventRegistery {

	private final HashMap<RegisteryFlavor, IRegisteryFilter> eventRegisteryFilterMap = new HashMap<>();
	private final HashMap<RegisteryFlavor, IRegisteryFilter> propertyRegisteryFilterMap = new HashMap<>();

	private final IRegisteryFilter defaultFilter = new AllLegibleFilter();

	@Override
	public boolean isEventEligible(RegisteryFlavor flavor, Class checkingClass) {
		final String typeName = checkingClass.getName();
		IRegisteryFilter filter = eventRegisteryFilterMap.get(flavor);
		return filter != null ? filter.filter(typeName) : defaultFilter.filter(typeName);
	}

	@Override
	public boolean isPropertyEligible(RegisteryFlavor flavor, String checkingName) {
		IRegisteryFilter filter = propertyRegisteryFilterMap.get(flavor);
		return filter != null ? filter.filter(checkingName) : defaultFilter.filter(checkingName);
	}

	@Override
	public void setEventFilter(RegisteryFlavor flavor, IRegisteryFilter eventFilter) {
		// Replaces any earlier filter for the flavor; passing null brings back the accept-all
		// default, because a null lookup falls through to it.
		eventRegisteryFilterMap.put(flavor, eventFilter);
	}

	@Override
	public void setPropertyFilter(RegisteryFlavor flavor, IRegisteryFilter propertyFilter) {
		propertyRegisteryFilterMap.put(flavor, propertyFilter);
	}
}
