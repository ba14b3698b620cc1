/*
 * Receives a scanned code as text.
 */
package com.norrivel.inteface;

public interface ScanCameraCallback {
    void onScanText(String code);
}
