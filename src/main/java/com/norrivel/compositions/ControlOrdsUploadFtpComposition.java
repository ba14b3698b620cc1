/*
 * Downloads control-order JSON files from the user's FTP server and hands each parsed file to a
 * caller's handler. getDocs starts FtpService, which calls back into this object:
 * onFilesDownloaded runs an FtpDownloadTask, each finished file arrives in onDownloadFile, and
 * failures arrive in onDownloadFailure. Every report carries an isEnd flag so the caller knows
 * when the batch is over, and the connection is closed after the last file or a download failure.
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
import com.norrivel.pojo.ControlOrdsApiPojo;
import com.norrivel.services.FtpService;
import com.norrivel.utilities.Tools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.net.HttpURLConnection;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class ControlOrdsUploadFtpComposition implements IFtpDownload {

	private final DatabaseRepository databaseRepository;
	private final FtpService ftpService;
	private final Handler handler;
	private final Context context;
	private final UsersEntity user;
	private final String key;

	/**
	 * Set by getDocs; callbacks that arrive while it is still null report nothing.
	 */
	private ResponseHandler<ControlOrdsApiPojo> responseHandler;
	private String pathFtp;
	/**
	 * Starts true and is cleared by any parse error without being set back, so one failure stops
	 * remote deletion for every later load by this object.
	 */
	private boolean allParsed = true;

	public ControlOrdsUploadFtpComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user, String key) {
		this.context = context;
		this.user = user;
		this.handler = new Handler();
		this.databaseRepository = databaseRepository;
		this.key = key;
		this.ftpService = new FtpService(this);
	}

	/**
	 * pathFtp is stored before connecting because onDownloadFile finds each downloaded file under
	 * the app's external files directory plus this path.
	 */
	public void getDocs(String pathFtp, ResponseHandler<ControlOrdsApiPojo> responseHandler) {
		this.pathFtp = pathFtp;
		this.responseHandler = responseHandler;
		ftpService.connectAndDownload(user.getUrl(), user.getPort(), user.getUsername(), user.getPass(), key, user.getPath(), pathFtp);
	}

	@Override
	public void onProgressUpdate(double progress, String message) {
	}

	@Override
	public void onDownloadFile(String fileName, boolean isLast) {
		// Without a context the file cannot be located, so the callback is dropped and the handler
		// is not called.
		if (context != null) {
			File externalMediaDirs = context.getExternalFilesDir(null);
			File syncFile = new File(externalMediaDirs, pathFtp);
			String strJson = Tools.readJsonFile(new File(syncFile, fileName).toString());

			try {
				ApiResponse<ControlOrdsApiPojo> apiResponse;
				Gson gson = new Gson();
				ControlOrdsApiPojo pojo = gson.fromJson(strJson.replaceAll("\r\n", ""), ControlOrdsApiPojo.class);
				apiResponse = new ApiResponse<>(pojo, context.getString(R.string.m_loading) + " " + fileName, HttpURLConnection.HTTP_OK);
				if (responseHandler != null) {
					responseHandler.handle(apiResponse, isLast);
				}
				// Once the last file is parsed and handled, the remote "controls" files are deleted
				// (unless a file of this load failed to parse) and the connection is closed.
				if (isLast) {
					if (allParsed) ftpService.deleteFilesFtp(user.getUrl(), user.getPath(), key, "controls");
					ftpService.disconnectFtp();
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				allParsed = false;
				if (isLast) ftpService.disconnectFtp();
				ApiResponse<ControlOrdsApiPojo> apiResponse = new ApiResponse<>(null, context.getString(R.string.err_parse_json), HttpURLConnection.HTTP_NO_CONTENT);
				if (responseHandler != null) {
					responseHandler.handle(apiResponse, isLast);
				}
			}
		}
	}

	@Override
	public void onDownloadFailure(String fileName, String message) {
		ftpService.disconnectFtp();

		// A download failure is reported with status 203 and isEnd true, which ends the batch for
		// the caller.
		ApiResponse<ControlOrdsApiPojo> apiResponse = new ApiResponse<>(null, message, HttpURLConnection.HTTP_NOT_AUTHORITATIVE);
		if (responseHandler != null) {
			responseHandler.handle(apiResponse, true);
		}
	}

	@Override
	public void onFilesDownloaded(FTPFile[] ftpFiles, FTPClient ftpClient, String path) {
		FtpDownloadTask task = new FtpDownloadTask(ftpClient, this, path, context, FtpTaskMode.DOWNLOAD);
		task.execute(ftpFiles);
	}

	public interface ResponseHandler<T> {
		void handle(ApiResponse<T> response, boolean isEnd);
	}
}
