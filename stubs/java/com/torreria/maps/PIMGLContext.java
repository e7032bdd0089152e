// Stand-in for the native indoor map renderer (JNA binding): the renderer's context handle.
package com.torreria.maps;

import com.sun.jna.ptr.PointerByReference;

/**
 * The renderer's context. Stand-in: a handle with no native side.
 */
public class PIMGLContext extends PointerByReference {
}
