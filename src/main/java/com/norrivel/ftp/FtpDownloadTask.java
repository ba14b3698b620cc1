/*
 * Copies remote FTP files on a background thread into a folder under the app's external files
 * directory, and reports progress, each finished file and failures through an IFtpDownload
 * callback. doInBackground drops the '.' and '..' entries and hands the rest to download. download
 * streams each regular file in order through retrieveFileStream and ends every transfer with
 * completePendingCommand before starting the next. Progress objects go through publishProgress to
 * onProgressUpdate on the UI thread. The FTPClient belongs to the caller and must already be
 * connected and in the directory that holds the files, because files are fetched by bare name.
 */
package com.norrivel.ftp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norrivel.R;
import com.norrivel.enums.FtpTaskMode;
import com.norrivel.inteface.IFtpDownload;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FtpDownloadTask extends AsyncTask<FTPFile, ProgressInfo, Void> {

    private IFtpDownload callback;
    private FTPClient ftpClient;
    /**
     * Subfolder under the external files directory where every file of this run is written.
     */
    private String path;
    private Context context;
    private FtpTaskMode taskMode;

    public FtpDownloadTask(FTPClient ftpClient, IFtpDownload callback, String path, Context context, FtpTaskMode taskMode) {
        this.ftpClient = ftpClient;
        this.callback = callback;
        this.path = path;
        this.context = context;
        this.taskMode = taskMode;
    }


    @Override
    protected Void doInBackground(FTPFile... params) {
        if (ftpClient == null) {
            Log.e("FtpDownloadTask", "FTP client is null");
            return null;
        }

        switch (taskMode) {
            case DOWNLOAD:
                // A list holding only dot entries does nothing; filtering runs once for this test
                // and again for the files passed on.
                if (filterDotFiles(params).length > 0) {
                    try {
                        download(filterDotFiles(params));
                    } catch (IOException e) {
                        // doInBackground cannot declare IOException, so failures outside
                        // download's own catch, such as opening the local file, surface unchecked.
                        throw new RuntimeException(e);
                    }
                }
                break;
            case UPLOAD:
                upload(params);
                break;
        }
        return null;

    }

    private void upload(FTPFile... params) {

    }

    private void download(FTPFile... params) throws IOException {
        File localPath;
        // An index loop is used so the final array element can be flagged as last to the callback.
        for (int i = 0; i < params.length; i++) {
            FTPFile file = params[i];
            // Entries that are not regular files are skipped; if the final entry is one of them,
            // no callback receives lastFile true.
            if (file.isFile()) {
                String remoteFileName = file.getName();
                localPath = context.getExternalFilesDir(null);
                localPath = new File(localPath, path);
                if (!localPath.exists()) {
                    localPath.mkdirs();
                }
                File localFile = new File(localPath, remoteFileName);
                // An existing local copy is deleted before the new one is written.
                if (localFile.exists()) {
                    localFile.delete();
                }
                // The local file is created before the connection check, so a disconnected client
                // still leaves an empty file behind.
                OutputStream outputStream = new BufferedOutputStream(Files.newOutputStream(localFile.toPath()));

                if (ftpClient.isConnected()) {
                    InputStream inputStream = ftpClient.retrieveFileStream(remoteFileName);
                    try {
                        if (inputStream != null) {
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            // Example: a 20000-byte file read in 8192-byte chunks reports 40.96,
                            // then 81.92, then 100 percent.
                            double fileSize = file.getSize();
                            long totalBytesRead = 0;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                                totalBytesRead += bytesRead;

                                String message = context.getString(R.string.m_loading) + "\n" + remoteFileName;

                                publishProgress(new ProgressInfo((double) totalBytesRead / fileSize * 100, message));

                            }
                            publishProgress(new ProgressInfo(100, "Записую " + remoteFileName + "\n у додаток"));
                            outputStream.flush();
                            // The server's transfer reply must be read before the client can send
                            // another command; if it signals failure, the file is not reported and
                            // the loop moves on.
                            if (ftpClient.completePendingCommand()) {
                                outputStream.close();
                                inputStream.close();
                                // True only for the last element of the filtered array.
                                boolean last = i == params.length - 1;
                                callback.onDownloadFile(remoteFileName, last);
                            }
                        } else {
                            // A null stream means the transfer could not start; the server's reply
                            // code and reply text go into the message.
                            throw new IOException("Could not retrieve file stream. Reply Code: " + ftpClient.getReplyCode() + " Reply String: " + ftpClient.getReplyString());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onDownloadFailure("FtpDownloadTask", e.getMessage());
                        cancel(true);
                        return;
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(outputStream);
                    }
                } else {
                    // With a disconnected client, the empty local file is closed, the failure is
                    // reported and the task is cancelled.
                    closeQuietly(outputStream);
                    Log.e("FtpDownloadTask", "FTP client is not connected or not available");
                    callback.onDownloadFailure("FtpDownloadTask", "FTP client is not connected or not available");
                    cancel(true);

                }

            }

        }
    }

    @Override
    protected void onProgressUpdate(ProgressInfo... values) {
        // Every publishProgress call in this class passes one object, so only the first value is
        // read.
        callback.onProgressUpdate(values[0].getProgress(), values[0].getMsg());
    }

    /**
     * Matches exact names only, so hidden names such as '.profile' pass; the original order is
     * kept.
     */
    protected FTPFile[] filterDotFiles(FTPFile[] files) {
        List<FTPFile> filteredFiles = new ArrayList<>();
        for (FTPFile file : files) {
            String fileName = file.getName();
            if (!".".equals(fileName) && !"..".equals(fileName)) {
                filteredFiles.add(file);
            }
        }
        return filteredFiles.toArray(new FTPFile[0]);
    }

    /**
     * Null-tolerant close that swallows IOException, so cleanup cannot replace an error already
     * being handled.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
