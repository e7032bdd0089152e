/*
 * Chooses an EGL configuration for a GLSurfaceView by asking the display for every config,
 * wrapping each in a ComparableEGLConfig that reads its attributes once, sorting them, and
 * returning the first. The ranking puts OpenGL ES 2 support first, then the colour class, then how
 * close the depth buffer is to 24 bits, and last how close the sample count is to the count passed
 * to the constructor. An empty config list, or any failed EGL query, ends in a RuntimeException
 * that names the EGL error.
 */
package com.torreria.maps;

import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class MultisampleConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * Depth-buffer size that every ranking aims for, whatever sample count is requested.
     */
    private static final int DESIRED_DEPTH_SIZE = 24;

    /**
     * Requested multisample count, handed to each wrapper as its target for the last ranking step.
     */
    private final int mSampleSize;

    MultisampleConfigChooser(final int sampleSize) {
        mSampleSize = sampleSize;
    }

    /**
     * Turns an EGL error code into its constant name for exception messages.
     */
    private static String eglErrorString(final int error) {
        switch (error) {
            case EGL10.EGL_SUCCESS:
                return "EGL_SUCCESS";
            case EGL10.EGL_NOT_INITIALIZED:
                return "EGL_NOT_INITIALIZED";
            case EGL10.EGL_BAD_ACCESS:
                return "EGL_BAD_ACCESS";
            case EGL10.EGL_BAD_ALLOC:
                return "EGL_BAD_ALLOC";
            case EGL10.EGL_BAD_ATTRIBUTE:
                return "EGL_BAD_ATTRIBUTE";
            case EGL10.EGL_BAD_CONFIG:
                return "EGL_BAD_CONFIG";
            case EGL10.EGL_BAD_CONTEXT:
                return "EGL_BAD_CONTEXT";
            case EGL10.EGL_BAD_CURRENT_SURFACE:
                return "EGL_BAD_CURRENT_SURFACE";
            case EGL10.EGL_BAD_DISPLAY:
                return "EGL_BAD_DISPLAY";
            case EGL10.EGL_BAD_MATCH:
                return "EGL_BAD_MATCH";
            case EGL10.EGL_BAD_NATIVE_PIXMAP:
                return "EGL_BAD_NATIVE_PIXMAP";
            case EGL10.EGL_BAD_NATIVE_WINDOW:
                return "EGL_BAD_NATIVE_WINDOW";
            case EGL10.EGL_BAD_PARAMETER:
                return "EGL_BAD_PARAMETER";
            case EGL10.EGL_BAD_SURFACE:
                return "EGL_BAD_SURFACE";
        }
        // Codes outside the switch are shown in hex, so 255 becomes "Unknown error code (0xff)".
        return String.format("Unknown error code (0x%x)", error);
    }

    @Override
    public EGLConfig chooseConfig(final EGL10 egl, final EGLDisplay display) {
        final int[] numConfigOut = new int[1];
        // Passing a null array with size 0 only asks for the number of configs, which sizes the
        // array for the second call.
        if (!egl.eglGetConfigs(display, null, 0, numConfigOut)) {
            throw new RuntimeException(String.format("eglGetConfigs failed: %s",
                                                     eglErrorString(egl.eglGetError())));
        }
        final int numConfigs = numConfigOut[0];

        if (numConfigs <= 0) {
            throw new RuntimeException("no EGLConfigs found");
        }

        final EGLConfig[] configs = new EGLConfig[numConfigs];

        if (!egl.eglGetConfigs(display, configs, numConfigs, numConfigOut)) {
            throw new RuntimeException(String.format("eglGetConfigs failed: %s",
                                                     eglErrorString(egl.eglGetError())));
        }

        final List<ComparableEGLConfig> comparableConfigs = new ArrayList<>(numConfigs);
        for (int i = 0; i < numConfigs; i++) {
            final EGLConfig config = configs[i];
            comparableConfigs.add(new ComparableEGLConfig(egl, display, config, mSampleSize));
        }

        // Sorting is ascending under compareTo, so the most preferred config ends up at index 0;
        // Collections.sort is stable, so ties keep EGL's order.
        Collections.sort(comparableConfigs);

        // The list holds numConfigs entries and numConfigs was checked to be positive, so index 0
        // exists.
        return comparableConfigs.get(0).config;
    }

    private static class ComparableEGLConfig implements Comparable<ComparableEGLConfig> {
        /**
         * Rank codes where lower sorts first, so RGB565 (0) comes before RGB555 (1), then RGB888
         * (2), then anything else (999).
         */
        private static final int RENDERABLE_TYPE_OTHER = 999;
        private static final int RENDERABLE_TYPE_ES2 = 0;
        private static final int COLOR_TYPE_OTHER = 999;
        private static final int COLOR_TYPE_RGB565 = 0;
        private static final int COLOR_TYPE_RGB555 = 1;
        private static final int COLOR_TYPE_RGB888 = 2;
        /**
         * Mask tested against the EGL_RENDERABLE_TYPE flags to detect ES 2 support.
         */
        private static final int EGL_OPENGL_ES2_BIT = 0x0004;

        public final EGLConfig config;

        private final int desiredSamples;
        private final int colorType;
        private final int renderableType;
        private final int depthSize;
        private final int samples;

        /**
         * Every attribute is read here, so sorting calls no EGL functions and a failing query
         * throws before the sort starts.
         */
        ComparableEGLConfig(final EGL10 egl, final EGLDisplay display, final EGLConfig config, final int desiredSamples) {
            this.config = config;
            this.desiredSamples = desiredSamples;

            depthSize = getAttr(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            final int r = getAttr(egl, display, config, EGL10.EGL_RED_SIZE);
            final int b = getAttr(egl, display, config, EGL10.EGL_BLUE_SIZE);
            final int g = getAttr(egl, display, config, EGL10.EGL_GREEN_SIZE);
            // Tests run from the largest channel sizes down; r=5, g=5, b=5 fails the 565 test
            // because green is below 6 and so counts as RGB555.
            if (r >= 8 && g >= 8 && b >= 8) {
                colorType = COLOR_TYPE_RGB888;
            } else if (r >= 5 && g >= 6 && b >= 5) {
                colorType = COLOR_TYPE_RGB565;
            } else if (r >= 5 && g >= 5 && b >= 5) {
                colorType = COLOR_TYPE_RGB555;
            } else {
                colorType = COLOR_TYPE_OTHER;
            }

            final int renderableFlags = getAttr(egl, display, config, EGL10.EGL_RENDERABLE_TYPE);
            if ((renderableFlags & EGL_OPENGL_ES2_BIT) != 0) {
                renderableType = RENDERABLE_TYPE_ES2;
            } else {
                renderableType = RENDERABLE_TYPE_OTHER;
            }

            // Configs without sample buffers count as 0 samples whatever EGL_SAMPLES reports.
            if (getAttr(egl, display, config, EGL10.EGL_SAMPLE_BUFFERS) > 0) {
                samples = getAttr(egl, display, config, EGL10.EGL_SAMPLES);
            } else {
                samples = 0;
            }
        }

        /**
         * Reads a single attribute through a one-element output array and throws with the EGL
         * error name if the query fails.
         */
        int getAttr(final EGL10 egl, final EGLDisplay display, final EGLConfig config,
                    final int attribute) {
            final int[] value = new int[1];
            if (!egl.eglGetConfigAttrib(display, config, attribute, value)) {
                throw new RuntimeException(String.format("eglGetConfigAttrib failed: %s",
                                                         eglErrorString(egl.eglGetError())));
            }
            return value[0];
        }

        @Override
        public int compareTo(@NonNull final ComparableEGLConfig other) {
            // An ES 2 config (0) always sorts before a non-ES 2 one (999), whatever its other
            // attributes.
            int diff = renderableType - other.renderableType;
            if (diff != 0) {
                return diff;
            }

            diff = colorType - other.colorType;
            if (diff != 0) {
                return diff;
            }

            // Negating makes the closer depth sort first: with target 24, 24 beats 32, and 32
            // beats 16 because a value below the target loses to a larger one.
            diff = -compareDistanceToDesired(depthSize, other.depthSize, DESIRED_DEPTH_SIZE);
            if (diff != 0) {
                return diff;
            }

            // With 4 samples requested, the candidates 0, 4 and 8 sort as 4, 8, 0.
            diff = -compareDistanceToDesired(samples, other.samples, desiredSamples);

            return diff == 0 ? 0 : diff;
        }

        // Positive when v1 is closer to the desired value: larger wins below it, smaller wins once both reach it.
        private int compareDistanceToDesired(final int v1, final int v2, final int desired) {
            if (v1 < desired || v2 < desired) {
                return v1 - v2;
            } else {
                return v2 - v1;
            }
        }
    }
}
