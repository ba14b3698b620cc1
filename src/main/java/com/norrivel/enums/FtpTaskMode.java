/*
 * Selects whether FtpDownloadTask downloads or uploads the files it is given.
 */
package com.norrivel.enums;

public enum FtpTaskMode {
    DOWNLOAD, UPLOAD
}
