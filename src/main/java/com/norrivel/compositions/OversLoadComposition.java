/*
 * Requests an OversApiPojo document from the user's server with Retrofit and hands each outcome,
 * wrapped in an ApiResponse, to a handler supplied by the caller. getDocs goes through the
 * IRetrofit endpoint with an authorization string made from the user's name and password.
 * getFirebaseDocs goes through the IFirebase endpoint with a license string made from the
 * password. Both requests are asynchronous via enqueue, so exactly one of the two Retrofit
 * callbacks calls the handler later.
 */
package com.norrivel.compositions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IFirebase;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.OversApiPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OversLoadComposition {
    private final UsersEntity user;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final RetrofitManager retrofitManager;
    private final RetrofitBuilder retrofitBuilder;

    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> data);
    }

    public OversLoadComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.user = user;
        this.retrofitManager = new RetrofitManager();
        this.retrofitBuilder = new RetrofitBuilder();
    }

    public <T> void getDocs(Class<T> responseType, ResponseHandler<T> handler) {
        // Each call builds a fresh Retrofit instance for the user's URL, and the credential comes
        // from Tools.getBase64Auth(username, password).
        Call<OversApiPojo> call = retrofitBuilder.retrofitBuilderNew(user.getUrl())
                .create(IRetrofit.class)
                .getOvers(Tools.getBase64Auth(this.user.getUsername(), this.user.getPass()));

        call.request();

        call.enqueue(new Callback<OversApiPojo>() {
            @Override
            public void onResponse(@NonNull Call<OversApiPojo> call, @NonNull Response<OversApiPojo> response) {
                ApiResponse<OversApiPojo> formattedResponse;
                // isSuccessful means a status from 200 to 299, and only that case forwards the
                // parsed body, with a fixed success text.
                if (response.isSuccessful()) {
                    formattedResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                } else {
                    // Other statuses keep their real code with null data; for example, a 500 reply
                    // becomes ApiResponse(null, error prefix plus reason phrase, 500).
                    formattedResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                // The generic cast is not checked at runtime, so the handler receives an
                // OversApiPojo payload whatever T was named.
                handler.handle((ApiResponse<T>) formattedResponse);
            }

            @Override
            public void onFailure(@NonNull Call<OversApiPojo> call, @NonNull Throwable t) {
                // Every transport or conversion failure is reported with code 504 and the
                // exception's message, whatever the actual cause.
                ApiResponse<OversApiPojo> formattedResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
                handler.handle((ApiResponse<T>) formattedResponse);
            }
        });
    }

    public <T> void getFirebaseDocs(Class<T> responseType, ResponseHandler<T> handler) {
        // The license key is "license_" followed by the password, so a password of xyz gives
        // license_xyz.
        Call<OversApiPojo> call = retrofitBuilder.retrofitBuilderNew(user.getUrl())
                .create(IFirebase.class)
                .getOvers("license_" + this.user.getPass());

        call.enqueue(new Callback<OversApiPojo>() {
            @Override
            public void onResponse(@NonNull Call<OversApiPojo> call, @NonNull Response<OversApiPojo> response) {
                ApiResponse<OversApiPojo> formattedResponse;
                // The same rule as in getDocs applies: a 2xx response carries the body, and any
                // other code carries null plus the reason phrase.
                if (response.isSuccessful()) {
                    formattedResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                } else {
                    formattedResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                handler.handle((ApiResponse<T>) formattedResponse);
            }

            @Override
            public void onFailure(@NonNull Call<OversApiPojo> call, @NonNull Throwable t) {
                // A failure maps to 504 here as well, so callers tell failures apart only by
                // message text.
                ApiResponse<OversApiPojo> formattedResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
                handler.handle((ApiResponse<T>) formattedResponse);
            }
        });
    }
}
