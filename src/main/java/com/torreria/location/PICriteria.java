package com.torreria.location;

/**
 * What a location provider must offer to be chosen: a least precision (1 coarse to 4 indoor).
 */
public class PICriteria {

    private final int minimumPrecision;

    public PICriteria(int minimumPrecision) {
        this.minimumPrecision = minimumPrecision;
    }

    public int getMinimumPrecision() {
        return minimumPrecision;
    }
}
