/*
 * Stand-in for the device camera (android.hardware.Camera, which zxing-android-embedded's scanner view opens), for
 * runs under Robolectric, which has no camera. It is a Robolectric shadow named in
 * src/test/resources/robolectric.properties, so every test and the start command get it.
 *
 * The machine has one back camera. Its preview frames show the picture whose file the system property
 * "camera.picture" names (PNG or JPEG), centred on white at its own size (scaled down only if it is larger than the
 * frame), as NV21 frames of the preview size the scanner chose. With no picture set, the camera delivers no frame, as
 * one pointed at nothing. zxing decodes the frames on its own threads.
 */
package com.brivirel.stubs.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowTextureView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

@Implements(Camera.class)
public class CameraStandIn extends ShadowCamera {

    /** The system property naming the picture the camera sees. */
    public static final String PICTURE = "camera.picture";

    /** About 30 frames a second. */
    private static final long FRAME_MILLIS = 33;

    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 0;
    }

    /** Counts the frames asked for; only the latest request is answered. */
    private int requests;

    /**
     * The next frame goes to [callback] on the thread that asked, about a frame's time later, once the preview runs
     * and a picture is set; until one is, the request waits.
     */
    @Override
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        int request = ++requests;
        if (callback != null) nextFrame(new Handler(Looper.myLooper()), request, callback);
    }

    private void nextFrame(Handler thread, int request, Camera.PreviewCallback callback) {
        thread.post(() -> {
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            if (request != requests || !isPreviewing()) return;
            String picture = System.getProperty(PICTURE);
            if (picture == null || picture.isEmpty()) {
                nextFrame(thread, request, callback);
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            callback.onPreviewFrame(frame(picture, size.width, size.height), camera);
        });
    }

    /** The picture centred on white in an NV21 frame of [width] x [height]: its brightness, then neutral colour. */
    private static byte[] frame(String path, int width, int height) {
        BufferedImage image;
        try {
            image = ImageIO.read(new File(path));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) throw new IllegalStateException("camera.picture: can't read the picture " + path);
        double scale = Math.min(1.0, Math.min((double) width / image.getWidth(), (double) height / image.getHeight()));
        int w = (int) (image.getWidth() * scale);
        int h = (int) (image.getHeight() * scale);
        BufferedImage scene = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = scene.createGraphics();
        canvas.setColor(Color.WHITE);
        canvas.fillRect(0, 0, width, height);
        canvas.drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), (width - w) / 2, (height - h) / 2, null);
        canvas.dispose();

        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = scene.getRGB(x, y);
                int luma = (299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000;
                frame[y * width + x] = (byte) luma;
            }
        }
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    /**
     * The scanner view's preview surface. Robolectric draws no hardware layers, so a TextureView never gets its
     * texture; here it has one from the start, for the camera to draw into.
     */
    @Implements(TextureView.class)
    public static class PreviewTexture extends ShadowTextureView {
        private SurfaceTexture texture;

        @Implementation
        protected boolean isAvailable() {
            return true;
        }

        @Implementation
        protected SurfaceTexture getSurfaceTexture() {
            if (texture == null) texture = new SurfaceTexture(false);
            return texture;
        }
    }
}
