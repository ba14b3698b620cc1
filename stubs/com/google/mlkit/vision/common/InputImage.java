package com.google.mlkit.vision.common;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose decoder is
 * native code built for Android only and so cannot run on the JVM under Robolectric: an image to scan, with the member
 * compositions/ScanCameraDoc calls, plus the stand-in's own getLuminance for BarcodeScanner. It
 * keeps the frame's brightness (its Y plane), turned upright.
 */
public class InputImage {

    private final byte[] luminance;
    private final int width;
    private final int height;

    private InputImage(byte[] luminance, int width, int height) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    /** A YUV_420_888 camera frame and the clockwise turn (0, 90, 180 or 270) that makes it upright. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only YUV_420_888 frames can be scanned");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] y = new byte[w * h];
        byte[] out = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                y[row * w + col] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
        // -90 or 450 pass here as 270 or 90; ML Kit throws for any rotation but 0, 90, 180 or 270.
        switch ((rotationDegrees % 360 + 360) % 360) {
            case 0:
                return new InputImage(y, w, h);
            case 90:
                for (int row = 0; row < h; row++)
                    for (int col = 0; col < w; col++) out[col * h + (h - 1 - row)] = y[row * w + col];
                // ML Kit's getWidth and getHeight keep the frame's own size; here they swap on a
                // quarter turn.
                return new InputImage(out, h, w);
            case 180:
                for (int row = 0; row < h; row++)
                    for (int col = 0; col < w; col++) out[(h - 1 - row) * w + (w - 1 - col)] = y[row * w + col];
                return new InputImage(out, w, h);
            case 270:
                for (int row = 0; row < h; row++)
                    for (int col = 0; col < w; col++) out[(w - 1 - col) * h + row] = y[row * w + col];
                return new InputImage(out, h, w);
            default:
                throw new IllegalArgumentException("Rotation must be 0, 90, 180 or 270: " + rotationDegrees);
        }
    }

    /** One byte of brightness per pixel, row by row. */
    public byte[] getLuminance() {
        return luminance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
