/*
 * Filter that accepts every name; the registry falls back to it when no filter is set.
 */
package com.brivirel.android.logger.registery;

public class AllLegibleFilter implements IRegisteryFilter{
	@Override
	public boolean filter(String checkedName) {
		return true;
	}
}
