/*
 * Decides whether a given name passes; true means eligible.
 */
package com.brivirel.android.logger.registery;

public interface IRegisteryFilter {

	boolean filter(String checkedName);

}
