/*
 * Listener for FtpDownloadTask: per-file completion with a last-file flag, percentage progress
 * with a message, failures tagged with a source name, and a listing hand-off.
 */
package com.norrivel.inteface;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public interface IFtpDownload {
    void onFilesDownloaded(FTPFile[] files, FTPClient ftpclient, String path);

    void onDownloadFile(String file, boolean lastFile);

    void onProgressUpdate(double progress, String msg);

    void onDownloadFailure(String t, String whatFailure);

}
