/*
 * Holds a context and offers initFirebase, which does nothing; the database is reached only
 * through REST calls built with RetrofitBuilder.
 */
package com.norrivel.webservice;

import android.content.Context;

import com.norrivel.entities.UsersEntity;

/**
 * Prepares the Firebase Realtime Database for a user's integration. The app reaches the database
 * only through its REST API (IFirebase over Retrofit, base URL user.getUrl()), which needs no SDK
 * set-up, so there is nothing to start here.
 */
public class FirebaseBuilder {
    private final Context context;

    public FirebaseBuilder(Context context) {
        this.context = context;
    }

    public void initFirebase(UsersEntity user) {
    }
}
