/*
 * Holds one progress percentage and its message, passed from FtpDownloadTask's background loop to
 * its UI-thread progress handler.
 */
package com.norrivel.ftp;

class ProgressInfo {
    double progress;
    String msg;

    public ProgressInfo(double progress, String msg) {
        this.progress = progress;
        this.msg = msg;
    }

    public double getProgress() {
        return progress;
    }

    public String getMsg() {
        return msg;
    }
}
