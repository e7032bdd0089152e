/*
 * Lets list diffing tell whether two items are the same entry and, if so, whether their shown
 * content changed.
 */
package com.brivirel.sos.core.recycler;

public interface DataItem {
    boolean isSameData(DataItem dataItem);

    boolean isSameContent(DataItem dataItem);
}
