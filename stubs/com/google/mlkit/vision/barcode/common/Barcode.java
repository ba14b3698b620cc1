package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose decoder is
 * native code built for Android only and so cannot run on the JVM under Robolectric: a barcode found, with the members
 * compositions/ScanCameraDoc calls. The format values are the stand-in's own.
 */
public class Barcode {

    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    /**
     * ML Kit's values differ: FORMAT_EAN_13 is 32 and FORMAT_QR_CODE 256 there, not 2 and 4.
     */
    public static final int FORMAT_EAN_13 = 1 << 1;
    public static final int FORMAT_QR_CODE = 1 << 2;

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    /** The code's content as encoded. */
    public String getRawValue() {
        return rawValue;
    }

    /** Where the code lies in the upright image, in pixels. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
