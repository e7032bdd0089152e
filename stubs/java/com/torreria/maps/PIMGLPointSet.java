// Stand-in for the native indoor map renderer (JNA binding): a set of points passed to it.
package com.torreria.maps;

import com.pelrozo.lang.jnaerator.runtime.NativeSize;

/**
 * Points and their count. Stand-in: plain Java fields.
 */
public class PIMGLPointSet {
    public PIMGLPoint.ByReference mPoints;
    public NativeSize mSize;
}
