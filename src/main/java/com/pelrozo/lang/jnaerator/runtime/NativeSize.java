package com.pelrozo.lang.jnaerator.runtime;

import com.sun.jna.IntegerType;
import com.sun.jna.Native;

/**
 * A native size_t: as wide as the platform's size_t, unsigned.
 */
public class NativeSize extends IntegerType {

    public static final int SIZE = Native.SIZE_T_SIZE;

    public NativeSize() {
        this(0);
    }

    public NativeSize(long value) {
        super(SIZE, value, true);
    }
}
