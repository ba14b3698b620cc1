/*
 * Moves documents to and from an FTP server through one Apache Commons FTPClient shared by every
 * call on an instance, reporting results to an IFtpDownload callback. connectAndDownload and
 * connectAndUpload each run on a new thread, log in only if the client is not already connected,
 * then walk pathFtp/key/segment, where segment is the second '/'-separated part of pathDoc.
 * Download hands that folder's listing and the still-open client to the callback. Upload creates
 * any missing folder and stores one file. checkConnection and deleteFilesFtp run on the caller's
 * thread, and checkConnection disconnects the shared client.
 */
package com.norrivel.services;

import com.norrivel.inteface.IFtpDownload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FtpService {
    private final IFtpDownload callback;
    /**
     * Neither thread method disconnects after success, so a later call finds the client connected,
     * skips login and reuses the session.
     */
    private final FTPClient ftpClient;
    public FtpService(IFtpDownload callback) {
        this.ftpClient = new FTPClient();
        this.callback = callback;
    }

    // Метод для завантаження файлу з FTP-сервера
    public void connectAndDownload(String url, int port, String username, String password, String key, String pathFtp, String pathDoc) {
        // FTPClient calls block on the network, so the work runs on its own thread, and every
        // callback is invoked on that thread.
        new Thread(() -> {
            // pathDoc must contain at least one '/': parts[1] is read below, e.g.
            // "docs/archive/a.pdf" gives parts[1] = "archive".
            String[] parts = pathDoc.split("/");
            try {
                if(!ftpClient.isConnected()) {
                    ftpClient.connect(url, port);
                    // A refused login drops the connection before reporting, so the next call
                    // starts with a fresh connect.
                    if (!ftpClient.login(username, password)) {
                        ftpClient.disconnect();
                        callback.onDownloadFailure("File name", "Помилка підключення до FTP");
                        return;
                    }
                    // Passive mode makes the client open each data connection, as the server's
                    // listing and transfer calls below require.
                    ftpClient.enterLocalPassiveMode();
                }
                if (ftpClient.isConnected()) {
                    ftpClient.changeWorkingDirectory(pathFtp);
                    // listNames returns null when the server gives no listing, which is reported
                    // below as no data.
                    String[] filesFolderRegion = ftpClient.listNames();
                    if (filesFolderRegion != null) {
                        String region = "";
                        for (String file : filesFolderRegion) {
                            if (file.equals(key)) {
                                region = file;
                                break;
                            }
                        }
                        // region stays empty when no name in pathFtp equals key exactly.
                        if(region.isEmpty()){
                            callback.onDownloadFailure("File name", "Відсутня інформація для завантаження");
                        }else {
                            ftpClient.changeWorkingDirectory(pathFtp + "/" + key);
                            String[] filesFolderYear = ftpClient.listNames();
                            if (filesFolderYear != null) {
                                String folderYear = "";
                                for (String file : filesFolderYear) {
                                    if (file.equals(parts[1])) {
                                        folderYear = file;
                                        break;
                                    }
                                }
                                if (folderYear.isEmpty()) {
                                    callback.onDownloadFailure("File name", "Відсутня інформація для завантаження");
                                } else {
                                    ftpClient.changeWorkingDirectory(pathFtp + "/" + key + "/" + folderYear);
                                    // Entering the segment folder needs more than two names there;
                                    // e.g. three names lead to the file list, two or fewer are
                                    // reported as no data.
                                    if (ftpClient.listNames().length > 2) {
                                        FTPFile[] files = ftpClient.listFiles();
                                        // The callback gets the client connected and sitting in
                                        // pathFtp/key/segment, so it can fetch the listed files
                                        // over this same session.
                                        callback.onFilesDownloaded(files, ftpClient, pathDoc);
                                    } else {
                                        callback.onDownloadFailure("File name", "Відсутня інформація для завантаження");
                                    }
                                }
                            }
                        }
                    } else {
                        callback.onDownloadFailure("File name", "Відсутня інформація для завантаження");
                    }
                } else {
                    callback.onDownloadFailure("File name", "Помилка підключення до FTP");
                }
            } catch (IOException e) {
                // These three exceptions mean the host could not be reached and are shown as no
                // internet; any other IOException passes on its own message.
                if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                    callback.onDownloadFailure("File name", "Немає інтернету");
                } else {
                    callback.onDownloadFailure("File name", e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Follows the same login and folder walk as connectAndDownload, but creates a missing key or
     * segment folder instead of reporting it, then stores file under fileName.
     */
    public void connectAndUpload(String url, int port, String username, String password, String key, String pathFtp, String pathDoc, String fileName, File file) {
        new Thread(() -> {
            String[] parts = pathDoc.split("/");
            try {
                if(!ftpClient.isConnected()) {
                    ftpClient.connect(url, port);
                    if (!ftpClient.login(username, password)) {
                        ftpClient.disconnect();
                        callback.onDownloadFailure("File name", "Помилка підключення до FTP");
                        return;
                    }
                    ftpClient.enterLocalPassiveMode();
                }
                if (ftpClient.isConnected()) {
                    ftpClient.changeWorkingDirectory(pathFtp);
                    String[] filesFolderRegion = ftpClient.listNames();
                    if (filesFolderRegion != null) {
                        String folderRegion = "";
                        for (String file1 : filesFolderRegion) {
                            if (file1.equals(key)) {
                                folderRegion = file1;
                                break;
                            }
                        }
                        if (folderRegion.isEmpty()) {
                            // makeDirectory is relative to the current directory, pathFtp, which
                            // the absolute path on the next line then enters.
                            ftpClient.makeDirectory(key);
                            ftpClient.changeWorkingDirectory(pathFtp + "/" + key);
                        } else {
                            ftpClient.changeWorkingDirectory(pathFtp + "/" + key);
                        }
                        String[] folderYearArray = ftpClient.listNames();
                        if (folderYearArray != null) {
                            String folderYear = "";
                            for (String value : folderYearArray) {
                                if (value.equals(parts[1])) {
                                    folderYear = value;
                                    break;
                                }
                            }
                            // An existing segment folder is not entered, because remoteFilePath
                            // below is absolute and reaches it from any directory.
                            if (folderYear.isEmpty()) {
                                ftpClient.makeDirectory(parts[1]);
                                ftpClient.changeWorkingDirectory(pathFtp + "/" + key + "/" + parts[1]);
                            }
                            // For pathFtp "/docs", key "K1", pathDoc "a/b/c" and fileName "f.pdf",
                            // this gives "/docs/K1/b/f.pdf".
                            String remoteFilePath = pathFtp + "/" + key + "/" + parts[1] + "/" + fileName;
                            // With a null file nothing is stored and no callback fires.
                            if (file != null) {
                                callback.onProgressUpdate(0, "Завантажую файл \n" + fileName);
                                String localFilePath = file.getAbsolutePath();
                                FileInputStream inputStream = new FileInputStream(localFilePath);
                                // storeFile returns false when the server refuses the transfer;
                                // only true leads to the 100 progress report and onDownloadFile.
                                boolean success = ftpClient.storeFile(remoteFilePath, inputStream);
                                if (success) {
                                    callback.onProgressUpdate(100, "Файл " + fileName + " завантажений");
                                    callback.onDownloadFile(fileName, true);
                                } else {
                                    callback.onDownloadFailure("File name", "Щось пішло не так");
                                }
                            }
                        }
                    } else {
                        // A null listing of pathFtp is reported as that folder missing on the
                        // server.
                        callback.onDownloadFailure("File name", "Каталогу " + pathFtp + " не має на сервері");
                    }
                } else {
                    callback.onDownloadFailure("File name", "Помилка підключення до FTP");
                }

            } catch (IOException e) {
                if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                    callback.onDownloadFailure("File name", "Немає інтернету");
                } else {
                    callback.onDownloadFailure("File name", e.getMessage());
                }
            }
        }).start();
    }
    /**
     * Runs on the caller's thread: connects and logs in as the loads and sends do, then
     * disconnects. True when the server took the login; a server that can't be reached throws.
     */
    public boolean checkConnection(String url, int port, String username, String password) throws IOException {
        try {
            ftpClient.connect(url, port);
            return ftpClient.login(username, password);
        } finally {
            // Because the client is shared, this also closes any session the thread methods left
            // open, even when connect or login threw.
            disconnectFtp();
        }
    }

    /**
     * Expects the shared client already connected and logged in; it deletes each plain file in
     * pathFtp/key/namePath, leaves subfolders, and rethrows any IOException unchecked.
     */
    public void deleteFilesFtp(String urlFtp, String pathFtp, String key, String namePath){
        try {
            ftpClient.changeWorkingDirectory(pathFtp + "/" + key + "/" + namePath);
            String[] names = ftpClient.listNames();
            // Uses the same more-than-two-names threshold as connectAndDownload; a null or shorter
            // listing deletes nothing.
            if(names != null && names.length > 2){
                FTPFile[] files = ftpClient.listFiles();
                for(int i = 0; i < files.length; i++){
                    FTPFile file = files[i];
                    if(file.isFile()){
                        // The path is built absolute from pathFtp, so the delete targets this
                        // folder whatever the current directory is.
                        String remoteFilePath = pathFtp + "/" + key + "/" + namePath + "/" + file.getName();
                        ftpClient.deleteFile(remoteFilePath);
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Disconnects only when connected, so repeated calls do nothing; an IOException during
     * disconnect is rethrown unchecked.
     */
    public void disconnectFtp() {
        if(ftpClient != null) {
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
