/*
 * Upload listener for success and error messages, progress with a total, and typed data to save.
 */
package com.norrivel.inteface;

public interface IUploadCallbackStrategy<T> {
    void onUploadSuccess(String msg);

    void onUploadError(String msg);

    void onUploadProgress(double progress, double total, String msg);

    void onSaveBase(T data);
}
