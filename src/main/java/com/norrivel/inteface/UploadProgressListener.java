/*
 * Reports upload progress with a message, and reports errors.
 */
package com.norrivel.inteface;

public interface UploadProgressListener {
    void onProgressUpdate(double progress, String msg);

    void onUploadError(String msg);
}
