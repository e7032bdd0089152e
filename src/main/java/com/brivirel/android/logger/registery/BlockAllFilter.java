/*
 * Filter that rejects every name, blocking everything it guards.
 */
package com.brivirel.android.logger.registery;

public class BlockAllFilter implements IRegisteryFilter{
	@Override
	public boolean filter(String checkedName) {
		return false;
	}
}
