/*
 * Shows the files kept in a subfolder of app-specific external storage and hands the picked one
 * back to the calling activity. onCreate asks for read permission but does not wait for the
 * answer; it lists the folder straight away. A tap on a row turns the file into a content URI
 * through FileProvider. It returns that URI with result code 9011 and a read grant, then closes
 * the picker.
 */
package com.norrivel.ui.files;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.adapters.FileAdapter;
import com.norrivel.databinding.FilePickerBinding;

import java.io.File;

/**
 * Lists the files in the app's external files subfolder norrivel/xls. The chosen file is returned to
 * the caller as a content URI.
 */
public class FilePicker extends AppCompatActivity {
    private FilePickerBinding binding;
    /**
     * Only tags the permission request; no result handler in this class reads it.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 212;
    private FileAdapter fileAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FilePickerBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        binding.toolbarId.titleToolbar.setText("Список файлів");
        binding.toolbarId.backButton.setVisibility(View.VISIBLE);
        binding.toolbarId.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePicker.this.finish();
            }
        });


        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        }

        // getExternalFilesDir(null) is the app's own external folder. listFiles returns null when
        // the subfolder is missing or unreadable, and that case shows the noFiles message. An
        // existing empty folder gives an empty array instead, so an empty list is shown rather
        // than the message.
        File fPath = new File(this.getExternalFilesDir(null), "norrivel/xls");
        File[] files = fPath.listFiles();
        if (files != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setVisibility(View.VISIBLE);
            fileAdapter = new FileAdapter(this, files, file -> {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths the provider is configured to share.
                Uri fileUri = FileProvider.getUriForFile(FilePicker.this, "com.norrivel.provider", file);
                Intent i = new Intent();
                i.setData(fileUri);
                // This flag lets the receiving activity open the URI without holding a storage
                // permission of its own.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                setResult(9011, i);
                finish();
            });
            binding.recyclerView.setAdapter(fileAdapter);
        } else {
            binding.noFiles.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
