/*
 * Downloads receipt JSON files over FTP and parses each with Gson into a ReceiptsApiPojo for a
 * ResponseHandler. getDocs stores the local folder and handler and starts FtpService, which calls
 * back through the IFtpDownload methods. onFilesDownloaded passes the listing and open client to
 * an FtpDownloadTask, and onDownloadFile handles one downloaded file. Results carry code 200 for a
 * parsed file, 204 for a parse error and 203 for a download failure.
 */
package com.norrivel.compositions;

import android.content.Context;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.enums.FtpTaskMode;
import com.norrivel.ftp.FtpDownloadTask;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.pojo.ReceiptsApiPojo;
import com.norrivel.services.FtpService;
import com.norrivel.utilities.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class ReceiptsUploadFtpComposition implements IFtpDownload {
    private ResponseHandler<ReceiptsApiPojo> responseHandler;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final UsersEntity user;
    private final FtpService ftpService;
    /**
     * Any parse error sets this flag to false and nothing sets it back, so once a file fails,
     * later loads through this instance also keep their remote files.
     */
    private boolean allParsed = true;
    private final String key;
    private String pathFtp;

    public ReceiptsUploadFtpComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user, String key) {
        this.context = context;
        this.user = user;
        this.databaseRepository = databaseRepository;
        this.key = key;
        ftpService = new FtpService(this);
    }

    @Override
    public void onDownloadFile(String fileName, boolean isLast) {
        if (context != null) {
            File filesDir = context.getExternalFilesDir(null);
            File pathReceiptsDir = new File(filesDir, pathFtp);
            File jsonFile = new File(pathReceiptsDir, fileName);
            String jsonContent = Tools.readJsonFile(jsonFile.toString());
            try {
                Gson gson = new Gson();
                // Only CRLF pairs are stripped; a lone "\n" stays. A JsonSyntaxException leads to
                // the handler being given code 204 with a parse-error message, after disconnecting
                // when it is the last file.
                ReceiptsApiPojo receiptsApiPojo = gson.fromJson(jsonContent.replaceAll("\r\n",""), ReceiptsApiPojo.class);
                ApiResponse<ReceiptsApiPojo> apiResponse = new ApiResponse<>(receiptsApiPojo, context.getString(R.string.m_loading) + " " + fileName, 200);
                if (responseHandler != null) {
                    responseHandler.handle(apiResponse, isLast);
                }
                // Once the last file is parsed and handled, the remote "receipts" files are deleted
                // (unless a file of this load failed to parse) and the connection is closed.
                if (isLast) {
                    if (allParsed) ftpService.deleteFilesFtp(user.getUrl(), user.getPath(), key, "receipts");
                    ftpService.disconnectFtp();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                allParsed = false;
                // On the last file the connection is closed before the handler is told, and no
                // remote deletion happens.
                if (isLast) ftpService.disconnectFtp();
                ApiResponse<ReceiptsApiPojo> apiResponse = new ApiResponse<>(null, context.getString(R.string.err_parse_json), 204);
                if (responseHandler != null) {
                    responseHandler.handle(apiResponse, isLast);
                }
            }
        }
    }

    /**
     * isLast marks the final call of a load, after which the connection is closed.
     */
    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> response, boolean isLast);
    }

    /**
     * path is used both as the local folder and as the argument to connectAndDownload.
     */
    public void getDocs(String path, final ResponseHandler<ReceiptsApiPojo> handler) {
        pathFtp = path;
        responseHandler = handler;
        ftpService.connectAndDownload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), path);
    }

    @Override
    public void onDownloadFailure(String remoteFile, String error) {
        // The failure is reported with isLast true, so the handler treats it as the end of the
        // load.
        ftpService.disconnectFtp();
        ApiResponse<ReceiptsApiPojo> apiResponse = new ApiResponse<>(null, error, 203);
        if (responseHandler != null) {
            responseHandler.handle(apiResponse, true);
        }
    }

    @Override
    public void onProgressUpdate(double progress,String info) {

    }

    // Callback для завершения загрузки всех файлов
    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftp, String remotePath) {
        // The task receives the open FTPClient and this instance, in DOWNLOAD mode.
        FtpDownloadTask ftpDownloadTask = new FtpDownloadTask(ftp, this, remotePath, context, FtpTaskMode.DOWNLOAD);
        ftpDownloadTask.execute(files);
    }
}
