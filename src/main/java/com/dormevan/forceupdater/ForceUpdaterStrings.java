package com.dormevan.forceupdater;

/**
 * Holds four public static integers that are not final, so any code can reassign them at run time.
 */
public abstract class ForceUpdaterStrings {

    public static int updateTitle = 2132017532;
    public static int updateMessage = 2132017533;
    public static int updateButton = 2132017534;
    public static int laterButton = 2132017535;
}
