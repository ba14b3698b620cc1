/*
 * Creates Retrofit instances that all share one OkHttpClient and deliver callbacks on the main
 * looper. Each retrofitBuilderNew call returns a new Retrofit for its base URL, so callers can
 * reach different servers while reusing one connection pool and its timeouts.
 */
package com.norrivel.webservice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit client with the Gson converter for a base URL (API server, Firebase REST,
 * the account, licence and update servers).
 */
public class RetrofitBuilder {

    private final OkHttpClient client;
    // answers reach the callers' callbacks on the main thread, where they touch the views
    private final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);

    public RetrofitBuilder() {
        // Allows 30 s to connect and 60 s per read or write. A slower server ends in
        // SocketTimeoutException, which the settings tests report as no internet.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public Retrofit retrofitBuilderNew(String baseUrl) {
        // Retrofit needs a base URL that ends in '/'
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
