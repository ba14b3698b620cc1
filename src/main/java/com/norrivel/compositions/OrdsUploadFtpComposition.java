/*
 * Downloads JSON files from the user's FTP server, turns each into an OrdsApiPojo and reports
 * every result, and also forwards transfer progress to an optional listener. getDocs records the
 * local subfolder and result handler, then has FtpService connect and download, and FtpService
 * calls back through the IFtpDownload methods of this class. onFilesDownloaded starts an
 * FtpDownloadTask on the connected client, and onDownloadFile reads and parses each local copy.
 * When the file flagged last has been handled, the session is closed, and the remote files are
 * deleted only if no file failed to parse.
 */
package com.norrivel.compositions;

import android.content.Context;
import android.os.Handler;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.enums.FtpTaskMode;
import com.norrivel.ftp.FtpDownloadTask;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.UploadProgressListener;
import com.norrivel.pojo.OrdsApiPojo;
import com.norrivel.services.FtpService;
import com.norrivel.utilities.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.net.HttpURLConnection;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class OrdsUploadFtpComposition implements IFtpDownload {
    private final UsersEntity user;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final Handler handler;
    private final String key;
    private String pathFtp;
    private ResponseHandler<OrdsApiPojo> responseHandler;
    private UploadProgressListener uploadListener;
    private final FtpService ftpService;
    /**
     * Starts true, turns false on any parse error and is never set back, so deletion is skipped
     * for the rest of this instance's life once a single file is malformed.
     */
    private boolean allParsed = true;

    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> data, boolean isLast);
    }

    public OrdsUploadFtpComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user,
                                    String key, UploadProgressListener uploadListener) {
        this.context = context;
        this.user = user;
        // new Handler() takes the Looper of the calling thread, so the constructor must run on a
        // thread that has one, such as the main thread.
        this.handler = new Handler();
        this.databaseRepository = databaseRepository;
        this.key = key;
        // Passing this object makes it the listener that receives FtpService's results through the
        // callbacks below.
        this.ftpService = new FtpService(this);

        // May be null, in which case progress reports are dropped.
        this.uploadListener = uploadListener;
    }

    @Override
    public void onDownloadFile(String fileName, boolean isLast) {
        // Without a context the file is neither parsed nor reported, and a last file does not
        // close the session.
        if (context != null) {
            File filesDir = context.getExternalFilesDir(null);
            File downloadDir = new File(filesDir, pathFtp);
            File mFile = new File(downloadDir, fileName);
            String jsonData = Tools.readJsonFile(mFile.toString());

            try {
                Gson gson = new Gson();
                // Only CRLF pairs are removed; the rest of the text goes to Gson unchanged.
                OrdsApiPojo data = gson.fromJson(jsonData.replaceAll("\r\n", ""), OrdsApiPojo.class);

                ApiResponse<OrdsApiPojo> result = new ApiResponse<>(data,
                        context.getString(R.string.m_loading) + " " + fileName, HttpURLConnection.HTTP_OK);

                if (responseHandler != null)
                    responseHandler.handle(result, isLast);
                // Deletion follows the handler call and needs every earlier file to have parsed.
                // For example, if file two of three fails, the third file still reports 200 with
                // isLast true, but only the disconnect runs.
                if (isLast) {
                    if (allParsed) ftpService.deleteFilesFtp(user.getUrl(), user.getPath(), key, "ords");
                    ftpService.disconnectFtp();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                allParsed = false;

                // The session is closed on the last file even after a parse failure, and the error
                // result then carries HTTP 204 with null data.
                if (isLast) ftpService.disconnectFtp();

                ApiResponse<OrdsApiPojo> resultError = new ApiResponse<>(null,
                        context.getString(R.string.err_parse_json), HttpURLConnection.HTTP_NO_CONTENT);
                if (responseHandler != null)
                    responseHandler.handle(resultError,  isLast);
            }
        }
    }

    @Override
    public void onProgressUpdate(double progress, String fileName) {
        if (uploadListener != null) {
            // Passes the task's progress value and the file name through to the listener
            // unchanged.
            uploadListener.onProgressUpdate(progress, fileName);
        }
    }

    @Override
    public void onDownloadFailure(String remoteFile, String error) {
        // Any download failure is treated as the end of the run: the connection is closed and the
        // handler gets HTTP 203 with isLast set to true.
        ftpService.disconnectFtp();

        ApiResponse<OrdsApiPojo> resultError = new ApiResponse<>(null, error,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE);
        if (responseHandler != null)
            responseHandler.handle(resultError,  true);
    }

    @Override
    public void onFilesDownloaded(FTPFile[] mLstFileFtp, FTPClient mFTPClient, String pathFtp) {
        // The task reuses the connected client and sends each finished file and each progress
        // update back to this object.
        FtpDownloadTask task = new FtpDownloadTask(mFTPClient, this, pathFtp, context, FtpTaskMode.DOWNLOAD);
        task.execute(mLstFileFtp);
    }

    /**
     * Must be called before any download callback, since onDownloadFile builds the local directory
     * from pathFtp and a null value makes the File constructor throw.
     */
    public void getDocs(String pathFtp, ResponseHandler<OrdsApiPojo> responseHandler) {
        this.pathFtp = pathFtp;
        this.responseHandler = responseHandler;
        ftpService.connectAndDownload(user.getUrl(), user.getPort(), user.getUsername(),
                user.getPass(), key, user.getPath(), pathFtp);
    }
}
