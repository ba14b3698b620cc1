/*
 * Lists the given files in a RecyclerView in array order, one row per file showing its name. A tap
 * on a row passes that row's File to the listener. The array is kept as given and must not be
 * null.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.databinding.FileItemBinding;
import com.norrivel.inteface.IFileClickListener;

import java.io.File;

/**
 * The files of one folder by name; a tap hands the file to the listener.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    private final Context context;
    private final File[] files;
    private final IFileClickListener listener;

    public FileAdapter(Context context, File[] files, IFileClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(FileItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        File file = files[position];
        holder.binding.name.setText(file.getName());
        // The handler is attached on every bind and captures this row's file, so a recycled row
        // always reports the file it currently shows.
        holder.binding.getRoot().setOnClickListener(v -> listener.onItemClick(file));
    }

    @Override
    public int getItemCount() {
        // Fixed at construction; to show another folder, create a new adapter.
        return files.length;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final FileItemBinding binding;

        FileViewHolder(FileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
