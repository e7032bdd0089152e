/*
 * Per-flavor eligibility checks for events, matched by class, and for properties, matched by name,
 * plus setters that install the filter each flavor uses.
 */
package com.brivirel.android.logger.registery;

public interface EventRegistery {

	boolean isEventEligible(RegisteryFlavor flavor, Class checkingClass);

	boolean isPropertyEligible(RegisteryFlavor flavor, String checkingName);

	void setEventFilter(RegisteryFlavor flavor, IRegisteryFilter eventFilter);

	void setPropertyFilter(RegisteryFlavor flavor, IRegisteryFilter propertyFilter);

}
