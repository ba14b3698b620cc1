package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose decoder is
 * native code built for Android only and so cannot run on the JVM under Robolectric: which formats a scanner looks for, with the
 * members compositions/ScanCameraDoc calls, kept as the zxing formats that BarcodeScanner decodes.
 */
public class BarcodeScannerOptions {

    /** null: every format zxing reads. */
    private final Set<BarcodeFormat> formats;

    private BarcodeScannerOptions(Set<BarcodeFormat> formats) {
        this.formats = formats;
    }

    Set<BarcodeFormat> getFormats() {
        return formats;
    }

    public static class Builder {
        private Set<BarcodeFormat> formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = EnumSet.noneOf(BarcodeFormat.class);
            if (add(format)) {
                for (int more : moreFormats) {
                    if (!add(more)) break;
                }
            }
            return this;
        }

        /** Adds one format; false once FORMAT_ALL_FORMATS has lifted the limit. */
        private boolean add(int format) {
            if (format == Barcode.FORMAT_ALL_FORMATS) {
                formats = null;
                return false;
            }
            // Only Code 128, EAN-13 and QR are mapped here, so other ML Kit formats add nothing,
            // and a set left empty makes zxing's MultiFormatReader try all of its readers.
            if ((format & Barcode.FORMAT_CODE_128) != 0) formats.add(BarcodeFormat.CODE_128);
            if ((format & Barcode.FORMAT_EAN_13) != 0) formats.add(BarcodeFormat.EAN_13);
            if ((format & Barcode.FORMAT_QR_CODE) != 0) formats.add(BarcodeFormat.QR_CODE);
            return true;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
