/*
 * Downloads an update package through the system DownloadManager when the bound view is clicked,
 * and shows a non-cancelable dialog with a percent label while it runs. onClick calls updateApp,
 * which takes the file name from the last path segment of updateUrl, clears any old copy in the
 * app's external "release" folder, enqueues the request and starts a Timer. Every 100 ms the timer
 * task runs queryDownloadProgress on the timer thread, which reads the row for the download id,
 * stops the timer once the status is successful or failed or the row is gone, and posts the
 * percent text to the main looper. A DownloadReceiver registered for the completion broadcast is
 * given the dialog and the file name.
 */
package com.norrivel.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrivel.R;
import com.norrivel.databinding.DialogUpdateBinding;
import com.norrivel.ui.update.DownloadReceiver;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class OpenAppUpdate implements View.OnClickListener{
    private final Context context;
    private final Activity activity;
    private final String versionApp;
    private final String updateUrl;
    /**
     * Bound to the main looper because the timer thread may not touch views; percent updates are
     * posted here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DownloadManager mDownloadManager;
    /**
     * Created on each updateApp call and cancelled from queryDownloadProgress.
     */
    private Timer mTimer;
    private ProgressBar progressBar;

    public OpenAppUpdate(Context context, Activity activity, String versionApp, String updateUrl) {
        this.context = context;
        this.activity = activity;
        this.versionApp = versionApp;
        this.updateUrl = updateUrl;
    }


    @Override
    public void onClick(View view) {
        updateApp();
    }

    private void updateApp() {
        long mDownloadId;
        // Example: for a URL ending in a/b/app.apk, lastIndexOf finds the final slash and nameApp
        // becomes app.apk; with no slash the index is -1 and the whole URL is used.
        int lastSeparatorIndex = updateUrl.lastIndexOf("/");
        String nameApp = updateUrl.substring(lastSeparatorIndex + 1);

        File file = new File(context.getExternalFilesDir(null), "release");
        if(!file.exists()){
            file.mkdirs();
        }
        File outputFile = new File(file, nameApp);
        // An old file of the same name is removed so the download gets a fresh destination; if the
        // delete fails, the check below skips the whole update.
        if(outputFile.exists()){
            outputFile.delete();
        }
        if(!outputFile.exists()) {
            Uri urlDownload = Uri.fromFile(outputFile);

            mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(updateUrl));

            mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            mRequest.setDestinationUri(urlDownload);
            // The id returned here is what the timer later uses to find this download's row.
            mDownloadId = mDownloadManager.enqueue(mRequest);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialogSeventy);


            DialogUpdateBinding dialogBinding = DialogUpdateBinding.inflate(activity.getLayoutInflater());

            builder.setView(dialogBinding.getRoot());


            progressBar = dialogBinding.progressBar;
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);

            AlertDialog alertDialog = builder.create();

            Window dialogWindow = alertDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogWindow.setDimAmount(0.5f);
            }

            // The dialog cannot be dismissed by back press or an outside touch.
            alertDialog.setCancelable(false);

            alertDialog.show();

            mTimer = new Timer();

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the main thread.
                    queryDownloadProgress(mDownloadId, dialogBinding.progressPercent);
                }
            };
            // First query runs at once, then every 100 ms until the timer is cancelled.
            mTimer.schedule(task, 0, 100);
            DownloadReceiver receiver = new DownloadReceiver(alertDialog, nameApp);
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Reads one DownloadManager row by id; the cursor is closed on both the found and not-found
     * paths.
     */
    private void queryDownloadProgress(long downloadId, TextView progressPercent) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = mDownloadManager.query(query);
        if (cursor.moveToFirst())
        {
            int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                // The timer stops on a final status, but the percent below is still posted on this
                // tick, so a finished download shows its last value.
                mTimer.cancel();
            }
            // Total size is unknown until the download has started
            if (totalBytes > 0) {
                // Multiplying as long avoids int overflow past about 21 million bytes; example:
                // 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
                int progress = (int) ((bytesDownloaded * 100L) / totalBytes);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressPercent.setText(String.valueOf(progress) + "%");
                    }
                });
            }
        } else {
            // No row for the id means the download no longer exists, so polling stops.
            mTimer.cancel();
        }

        cursor.close();
    }
}
