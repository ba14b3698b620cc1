/*
 * Downloads trip files over FTP for a user, parses each one from JSON into a TripsApiPojo and
 * passes the result to a caller's ResponseHandler. getDocs stores the target subfolder and the
 * handler, then starts FtpService, which was built with this object as its IFtpDownload listener.
 * onFilesDownloaded hands the file list to an FtpDownloadTask that also reports back here. Each
 * file then arrives in onDownloadFile with an isLast flag; a failure arrives in onDownloadFailure.
 * Responses carry code 200 for a parsed file, 204 for a JSON parse error and 203 for a download
 * failure.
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
import com.norrivel.pojo.TripsApiPojo;
import com.norrivel.services.FtpService;
import com.norrivel.utilities.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class TripsUploadFtpComposition implements IFtpDownload {

    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final String key;
    /**
     * Subfolder under the app's external files directory; it must be set by getDocs before any
     * file callback, because onDownloadFile builds the local path from it.
     */
    private String pathFtp;
    private final UsersEntity user;
    private final Handler handler;
    /**
     * Set by getDocs; every callback checks it for null, so a load started without a handler still
     * runs but reports nothing.
     */
    private TripsUploadFtpComposition.ResponseHandler<TripsApiPojo> responseHandler;
    private final FtpService ftpService;
    /**
     * Starts true and is set false by any parse failure; onDownloadFile reads it on the last file
     * to decide whether the remote files are deleted.
     */
    private boolean allParsed = true;

    public TripsUploadFtpComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user, String key) {
        this.context = context;
        this.user = user;
        this.handler = new Handler();
        this.databaseRepository = databaseRepository;
        this.key = key;
        this.ftpService=new FtpService(this);

    }

    @Override
    public void onDownloadFile(String remoteFilePath, boolean isLast) {
        if (context!=null){
           // The local copy is expected at external-files/pathFtp/remoteFilePath, so pathFtp and
           // the download task's target folder must agree.
           File mainPath = context.getExternalFilesDir(null);
            File subFolder = new File(mainPath, pathFtp);
            File fileToRead = new File(subFolder, remoteFilePath);
            String jsonString=fileToRead.toString();
            jsonString = Tools.readJsonFile(jsonString);

            try {
                Gson gson = new Gson();
                // Removes CRLF pairs before Gson parses the text.
                String jsonSession = jsonString.replaceAll("\r\n", "");
                TripsApiPojo tripsApiPojo = gson.fromJson(jsonSession, TripsApiPojo.class);

                // The message is the loading text followed by the file name, for example loading
                // text plus a space and trips_01.json, with status 200.
                ApiResponse<TripsApiPojo> apiResponse=new ApiResponse<>(tripsApiPojo, context.getString(R.string.m_loading)+" "+remoteFilePath,200);
                if(responseHandler!=null)responseHandler.handle(apiResponse,isLast);

                // Once the last file is parsed and handled, the remote "movings" files are deleted
                // (unless a file of this load failed to parse) and the connection is closed.
                if (isLast){
                    if (allParsed) ftpService.deleteFilesFtp(user.getUrl(),user.getPath(),key,"movings");
                    ftpService.disconnectFtp();
                }

            } catch (JsonSyntaxException e){
                e.printStackTrace();
                allParsed = false;
                // A parse failure on the last file still closes the connection but skips the
                // remote delete.
                if (isLast) ftpService.disconnectFtp();
                ApiResponse<TripsApiPojo> apiResponse=new ApiResponse<>(null, context.getString(R.string.err_parse_json),204);
                if(responseHandler!=null)responseHandler.handle(apiResponse,isLast);
            }

        }
    }

    @Override
    public void onDownloadFailure(String remoteFilePath, String exception) {
        // Any download failure ends the whole load: the connection is closed and the handler gets
        // isLast true with code 203 and the exception text.
        ftpService.disconnectFtp();
        ApiResponse<TripsApiPojo> apiResponse=new ApiResponse<>(null,exception,203);
        if(responseHandler!=null)responseHandler.handle(apiResponse,true);
    }

    @Override
    public void onProgressUpdate(double percent, String fileName) {

    }

    @Override
    public void onFilesDownloaded(FTPFile[] files, FTPClient ftpClient, String mainPath) {
        FtpDownloadTask ftpDownloadTask=new FtpDownloadTask(ftpClient,this, mainPath, context, FtpTaskMode.DOWNLOAD);
        ftpDownloadTask.execute(files);
    }


    /**** Метод принимает полученный массив документов из синхронизации *********************/

    public void getDocs(String path,TripsUploadFtpComposition.ResponseHandler<TripsApiPojo> responseHandler)
    {
        // Both fields are stored before the download starts, because the callbacks that read them
        // can arrive only after connectAndDownload is called.
        this.pathFtp=path;
        this.responseHandler=responseHandler;
        ftpService.connectAndDownload(user.getUrl(),user.getPort(),user.getUsername(),user.getPass(),key,user.getPath(),path);
    }

    public interface ResponseHandler<T>{
        void handle(ApiResponse<T> t, boolean isLast);
    }


}
