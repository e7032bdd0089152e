// Stand-in for the native indoor map renderer (JNA binding): a 3D point of the renderer.
package com.torreria.maps;

/**
 * A point in map units. Stand-in: plain Java fields, no native memory.
 */
public class PIMGLPoint {
    public float mX;
    public float mY;
    public float mZ;

    public static class ByReference extends PIMGLPoint {
        private PIMGLPoint[] array;

        /**
         * The first point and the ones after it, count points in all.
         */
        public PIMGLPoint[] castToArray(int count) {
            if (array == null || array.length != count) {
                array = new PIMGLPoint[count];
                if (count > 0) array[0] = this;
                for (int i = 1; i < count; i++) {
                    array[i] = new PIMGLPoint();
                }
            }
            return array;
        }
    }
}
