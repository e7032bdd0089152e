// Stand-in for the native indoor map renderer (JNA binding): the called functions only.
package com.torreria.maps;

import com.pelrozo.lang.jnaerator.runtime.NativeSize;
import com.sun.jna.ptr.PointerByReference;

/**
 * The renderer's functions. Stand-in: nothing is drawn; polygons get a handle and the last
 * stylesheet applied is kept per context.
 */
public final class PIMGL {

    private static final java.util.Map<PIMGLContext, String> sStylesheets = new java.util.WeakHashMap<>();

    private PIMGL() {
    }

    public static synchronized void applyStyleSheet(PIMGLContext context, String stylesheet) {
        sStylesheets.put(context, stylesheet);
    }

    public static synchronized String getAppliedStyleSheet(PIMGLContext context) {
        return sStylesheets.get(context);
    }

    public static void polygon_create(PIMGLContext context, PointerByReference polygon, PointerByReference zone,
            PIMGLPointSet points, PIMGLColor color) {
        polygon.setValue(new com.sun.jna.Memory(1));
    }

    public static void polygon_delete(PIMGLContext context, PointerByReference polygon) {
    }

    /**
     * No map features exist without the renderer, so no hull can be computed.
     */
    public static boolean zone_getHullForFeatures(PIMGLContext context, PointerByReference zone, PIMGLPointSet set,
            String[] featureIds, NativeSize count) {
        return false;
    }

    public static void zone_releasePointSet(PIMGLContext context, PIMGLPointSet set) {
        set.mPoints = null;
        set.mSize = null;
    }
}
