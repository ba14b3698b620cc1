/*
 * Pulls JSON files from the user's FTP server, parses each into an OversApiPojo and hands every
 * result to a handler supplied by the caller. getDocs saves the local subfolder and handler, then
 * has FtpService connect and download, and FtpService replies through the IFtpDownload callbacks
 * here. onFilesDownloaded runs an FtpDownloadTask on the connected client, and onDownloadFile
 * parses each local file as it arrives. Handling the file flagged last closes the session, and the
 * remote files are removed only when none of them failed to parse.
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
import com.norrivel.pojo.OversApiPojo;
import com.norrivel.services.FtpService;
import com.norrivel.utilities.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.net.HttpURLConnection;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class OversUploadFtpComposition implements IFtpDownload {
    private final UsersEntity user;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final Handler handler;
    private final String key;
    private String pathFtp;
    private ResponseHandler<OversApiPojo> responseHandler;
    private final FtpService ftpService;
    /**
     * A single parse error sets this to false for good, since nothing resets it, so a later
     * getDocs call on the same instance will not delete remote files either.
     */
    private boolean allParsed = true;

    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> data, boolean isLast);
    }

    public OversUploadFtpComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user,
                                     String key) {
        this.context = context;
        this.user = user;
        // The no-argument Handler needs a Looper on the constructing thread, so the object has to
        // be created on such a thread, for example the main thread.
        this.handler = new Handler();
        this.databaseRepository = databaseRepository;
        this.key = key;
        // This object is the FtpService listener, so connection and download outcomes arrive
        // through its callback methods.
        this.ftpService = new FtpService(this);
    }

    @Override
    public void onDownloadFile(String fileName, boolean isLast) {
        // A null context skips parsing and reporting entirely, and a last file then leaves the
        // session open.
        if (context != null) {
            File filesDir = context.getExternalFilesDir(null);
            File downloadDir = new File(filesDir, pathFtp);
            File mFile = new File(downloadDir, fileName);
            String jsonData = Tools.readJsonFile(mFile.toString());

            try {
                Gson gson = new Gson();
                // CRLF pairs are removed before parsing, so Windows line endings in the file do
                // not reach Gson.
                OversApiPojo data = gson.fromJson(jsonData.replaceAll("\r\n", ""), OversApiPojo.class);

                ApiResponse<OversApiPojo> result = new ApiResponse<>(data,
                        context.getString(R.string.m_loading) + " " + fileName, HttpURLConnection.HTTP_OK);

                if (responseHandler != null)
                    responseHandler.handle(result, isLast);
                // Cleanup runs only after the handler has seen the last result. For example, with
                // two files where the first is malformed, the handler gets 204 and then 200 with
                // isLast true, and the session closes without any deletion.
                if (isLast) {
                    if (allParsed) ftpService.deleteFilesFtp(user.getUrl(), user.getPath(), key, "overs");
                    ftpService.disconnectFtp();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                allParsed = false;

                // A malformed last file still disconnects, and the handler then receives HTTP 204
                // with null data and the parse-error text.
                if (isLast) ftpService.disconnectFtp();

                ApiResponse<OversApiPojo> resultError = new ApiResponse<>(null,
                        context.getString(R.string.err_parse_json), HttpURLConnection.HTTP_NO_CONTENT);
                if (responseHandler != null)
                    responseHandler.handle(resultError,  isLast);
            }
        }
    }

    /**
     * Progress reports are discarded here; only finished files reach the handler.
     */
    @Override
    public void onProgressUpdate(double progress, String fileName) {
    }

    @Override
    public void onDownloadFailure(String remoteFile, String error) {
        // A download failure ends the run: the session is closed and the handler receives HTTP 203
        // with the error text and isLast true.
        ftpService.disconnectFtp();

        ApiResponse<OversApiPojo> resultError = new ApiResponse<>(null, error,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE);
        if (responseHandler != null)
            responseHandler.handle(resultError,  true);
    }

    @Override
    public void onFilesDownloaded(FTPFile[] mLstFileFtp, FTPClient mFTPClient, String pathFtp) {
        // The task reuses the client that is already connected and reports each downloaded file
        // back through onDownloadFile.
        FtpDownloadTask task = new FtpDownloadTask(mFTPClient, this, pathFtp, context, FtpTaskMode.DOWNLOAD);
        task.execute(mLstFileFtp);
    }

    /**
     * Has to run before the download callbacks, because onDownloadFile builds its local path from
     * pathFtp, and a null value makes the File constructor throw.
     */
    public void getDocs(String pathFtp, ResponseHandler<OversApiPojo> responseHandler) {
        this.pathFtp = pathFtp;
        this.responseHandler = responseHandler;
        ftpService.connectAndDownload(user.getUrl(), user.getPort(), user.getUsername(),
                user.getPass(), key, user.getPath(), pathFtp);
    }
}
