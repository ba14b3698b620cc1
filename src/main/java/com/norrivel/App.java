/*
 * Gives WorkManager its configuration when asked, so the library starts the first time it is used
 * rather than at process start.
 */
package com.norrivel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The application. It hands WorkManager (database backup and restore) its configuration, so that
 * WorkManager starts on first use: the library's own start-up entry is not merged into the app's
 * manifest.
 */
public class App extends Application implements Configuration.Provider {

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Only defaults: no custom worker factory, executor or logging level is set.
        return new Configuration.Builder().build();
    }
}
