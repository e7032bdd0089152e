// Stand-in for the native indoor map renderer (JNA binding): a colour passed to it.
package com.torreria.maps;

import android.graphics.Color;

/**
 * An RGBA colour with components in 0..1.
 */
public class PIMGLColor {
    public float r;
    public float g;
    public float b;
    public float a;

    public static PIMGLColor fromColor(Integer color) {
        PIMGLColor c = new PIMGLColor();
        int argb = color == null ? Color.TRANSPARENT : color;
        c.r = Color.red(argb) / 255f;
        c.g = Color.green(argb) / 255f;
        c.b = Color.blue(argb) / 255f;
        c.a = Color.alpha(argb) / 255f;
        return c;
    }

    /**
     * The value the renderer takes by value (here the same object).
     */
    public PIMGLColor byValue() {
        return this;
    }
}
