package com.brivirel.weatherlive.core.network.manager;

import com.brivirel.weatherlive.core.network.location.LocationProvider;

/**
 * Lookup tables indexed by LocationProvider ordinal. Any source without an entry keeps 0, which
 * matches no case label.
 */
public abstract class LocationSourceSwitchMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[LocationProvider.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[LocationProvider.BRIVIREL.ordinal()] = 1;
        $EnumSwitchMapping$0[LocationProvider.FORECA.ordinal()] = 2;
        // Tables 1 and 2 list only BRIVIREL, so FORECA and every other source read 0 from them.
        $EnumSwitchMapping$1 = new int[LocationProvider.values().length];
        $EnumSwitchMapping$1[LocationProvider.BRIVIREL.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[LocationProvider.values().length];
        $EnumSwitchMapping$2[LocationProvider.BRIVIREL.ordinal()] = 1;
    }
}
