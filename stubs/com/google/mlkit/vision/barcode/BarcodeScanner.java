package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose decoder is
 * native code built for Android only and so cannot run on the JVM under Robolectric: the scanner, with the members
 * compositions/ScanCameraDoc calls. It hands the decoding on to zxing core: every code of the
 * asked formats found in the image's brightness comes back, in a Play services Task (the real
 * com.google.android.gms:play-services-tasks), with its bounding box.
 */
public class BarcodeScanner {

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(BarcodeScannerOptions options) {
        if (options.getFormats() != null) hints.put(DecodeHintType.POSSIBLE_FORMATS, options.getFormats());
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** Decodes at once; the task's listeners run on the main thread, as Play services tasks do. */
    public Task<List<Barcode>> process(InputImage image) {
        // This decode runs on the calling thread and blocks it, whereas ML Kit decodes off that
        // thread and completes its Task later.
        List<Barcode> barcodes = new ArrayList<>();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getLuminance(),
                    image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result result : results) {
                barcodes.add(new Barcode(result.getText(), boundingBox(result.getResultPoints())));
            }
        } catch (NotFoundException e) {
            // no code in the image: an empty list
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(barcodes);
    }

    /** Releases the scanner; zxing holds nothing to release. */
    public void close() {
    }

    /** The box around the points zxing located the code by; at least one pixel high for a 1D code's scan line. */
    private static Rect boundingBox(ResultPoint[] points) {
        if (points == null || points.length == 0) return new Rect();
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint point : points) {
            if (point == null) continue;
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        if (left > right) return new Rect();
        int t = (int) Math.floor(top);
        // For a 1D code the box covers only the scan line, so it is much shorter than the bars
        // that ML Kit's box would enclose.
        return new Rect((int) Math.floor(left), t, (int) Math.ceil(right), Math.max((int) Math.ceil(bottom), t + 1));
    }
}
