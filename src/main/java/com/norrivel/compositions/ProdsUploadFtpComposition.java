/*
 * Downloads product JSON files over FTP and turns each into a ProdsApiPojo for a ResponseHandler.
 * getDocs stores the local folder and handler and starts FtpService, which reports back through
 * the IFtpDownload methods. onFilesDownloaded hands the listing and client to an FtpDownloadTask,
 * and onDownloadFile parses one downloaded file at a time. Progress is forwarded to
 * uploadListener, and the codes 200 for a handled file, 204 for a parse error and 203 for a
 * download failure tell the outcomes apart.
 */
package com.norrivel.compositions;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.enums.FtpTaskMode;
import com.norrivel.ftp.FtpDownloadTask;
import com.norrivel.inteface.IFtpDownload;
import com.norrivel.inteface.UploadProgressListener;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.services.FtpService;
import com.norrivel.utilities.Tools;
import com.google.gson.JsonSyntaxException;

import java.io.File;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class ProdsUploadFtpComposition implements IFtpDownload {
    private ResponseHandler<ProdsApiPojo> responseHandler;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final UsersEntity user;
    private final FtpService ftpService;
    private final String key;
    private String pathFtp;
    /**
     * This flag is only ever set to false and never reset, so after one failed parse this instance
     * skips the remote deletion in every later load too.
     */
    private boolean allParsed = true;
    private UploadProgressListener uploadListener;

    public ProdsUploadFtpComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user, String key,UploadProgressListener uploadListener) {
        this.context = context;
        this.user = user;
        this.databaseRepository = databaseRepository;
        this.key = key;
        ftpService = new FtpService(this);
        this.uploadListener=uploadListener;
    }

    @Override
    public void onDownloadFile(String fileName, boolean isLast) {
        if (context != null) {
            File filesDir = context.getExternalFilesDir(null);
            File pathProdsDir = new File(filesDir, pathFtp);

            File jsonFile = new File(pathProdsDir, fileName);
            Tools.readJsonFile(jsonFile.toString());
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                ProdsApiPojo prodsApiPojo = null;
                try {
                    prodsApiPojo = objectMapper.readValue(jsonFile, ProdsApiPojo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The parse failure is caught here, so the handler still gets code 200 with a
                    // null body and the loading message, and callers must check the body.
                    allParsed = false;
                }

                ApiResponse<ProdsApiPojo> apiResponse = new ApiResponse<>(prodsApiPojo, context.getString(R.string.m_loading)+" "+fileName, 200);
                if (responseHandler != null) {
                    responseHandler.handle(apiResponse,isLast);
                }
                // Once the last file is handled, the remote "prods" files are deleted (unless a
                // file of this load failed to parse) and the connection is closed.
                if (isLast) {
                    if (allParsed) ftpService.deleteFilesFtp(user.getUrl(),user.getPath(),key,"prods");
                    ftpService.disconnectFtp();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                if (isLast) ftpService.disconnectFtp();
                ApiResponse<ProdsApiPojo> apiResponse = new ApiResponse<>(null,  context.getString(R.string.err_parse_json), 204);
                if (responseHandler != null) {
                    responseHandler.handle(apiResponse,isLast);
                }
            }
        }
    }

    /**
     * isLast marks the final call of a load, after which the FTP connection is closed.
     */
    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> response, boolean isLast);
    }

    /**
     * path is used both as the local download folder and as the argument to connectAndDownload;
     * the key, the user path and the credentials come from the fields.
     */
    public void getDocs(String path, final ResponseHandler<ProdsApiPojo> handler) {
        pathFtp=path;
        responseHandler = handler;
        ftpService.connectAndDownload(user.getUrl(),user.getPort(),user.getUsername(),user.getPass(),key,user.getPath(),path);
    }

    @Override
    public void onDownloadFailure(String remoteFile, String error) {
        // The connection is closed first and the failure is reported with isLast true, so the
        // handler treats it as the end of the load.
        ftpService.disconnectFtp();
        ApiResponse<ProdsApiPojo> apiResponse = new ApiResponse<>(null, error, 203);
        if (responseHandler != null) {
            responseHandler.handle(apiResponse,true);
        }
    }

    @Override
    public void onProgressUpdate(double progress,String info) {
        if (uploadListener!=null)
            uploadListener.onProgressUpdate(progress,info);
    }

    // Callback для завершения загрузки всех файлов
    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftp, String remotePath) {
        // The task receives the open FTPClient and this instance, in DOWNLOAD mode.
        FtpDownloadTask ftpDownloadTask=new FtpDownloadTask(ftp,this,remotePath,context, FtpTaskMode.DOWNLOAD);
        ftpDownloadTask.execute(files);
    }
}
