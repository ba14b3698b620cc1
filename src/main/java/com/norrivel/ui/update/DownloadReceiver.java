/*
 * Handles the broadcast that ends an update download. It is constructed with the progress dialog
 * and the APK name, closes the dialog, unregisters itself on its first broadcast, and then opens
 * the APK in the system installer if the file exists.
 */
package com.norrivel.ui.update;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Waits for the update download to end: closes the progress dialog, stops listening and opens the
 * downloaded APK (getExternalFilesDir/release/&lt;name&gt;) in the system installer.
 */
public class DownloadReceiver extends BroadcastReceiver {

    private final AlertDialog dialog;
    private final String apkName;

    public DownloadReceiver(AlertDialog dialog, String apkName) {
        this.dialog = dialog;
        this.apkName = apkName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The dialog may be null or already closed, and both cases are skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unregistering on the first broadcast means this receiver handles exactly one download
        // end.
        context.unregisterReceiver(this);
        File apk = new File(new File(context.getExternalFilesDir(null), "release"), apkName);
        // A missing file, as after a failed download, ends quietly without opening the installer.
        if (!apk.exists()) {
            return;
        }
        // The authority must match a FileProvider declared in the manifest that covers this
        // folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.norrivel.provider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed because a
        // receiver's context is not an Activity.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
