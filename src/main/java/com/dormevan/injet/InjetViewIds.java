package com.dormevan.injet;

/**
 * Holds one static integer that is not final, annotated as a view id resource.
 */
public abstract class InjetViewIds {

    @androidx.annotation.IdRes
    public static int containerId = 2131363038;

}
