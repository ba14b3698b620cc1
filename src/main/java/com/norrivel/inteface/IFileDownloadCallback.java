/*
 * Download listener with success, per-file with a last-file flag, failure, and progress-with-total
 * notifications.
 */
package com.norrivel.inteface;

public interface IFileDownloadCallback {
    void onDownloadSuccess(String localFile);

    void onDownloadFile(String localFile, boolean lastFile);

    void onDownloadFailure(String t, String whatFailure);

    void onProgressUpdate(double progress, double total, String msg);
}
