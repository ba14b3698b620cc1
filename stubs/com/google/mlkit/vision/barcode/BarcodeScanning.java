package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose decoder is
 * native code built for Android only and so cannot run on the JVM under Robolectric: the entry point, with the member
 * compositions/ScanCameraDoc calls.
 */
public class BarcodeScanning {

    private BarcodeScanning() {
    }

    /**
     * ML Kit also offers getClient() with no options; this stub has only this form.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
