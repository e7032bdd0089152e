// Stand-in for the native indoor map renderer (JNA binding): the renderer's camera.
package com.torreria.maps;

/**
 * Camera centre (x, y in map units), orbit (rotation), scope (visible width) and tilt.
 */
public class PIMGLCameraAttrs {
    public float x;
    public float y;
    public float orbit;
    public float scope;
    public float tilt;
}
