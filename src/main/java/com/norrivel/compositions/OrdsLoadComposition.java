/*
 * Requests an OrdsApiPojo document from the user's server through Retrofit and wraps each outcome
 * in an ApiResponse for a handler supplied by the caller. getDocs calls the IRetrofit endpoint
 * with an authorization value built from the user's name and password. getFirebaseDocs calls the
 * IFirebase endpoint with a license string built from the password. Both requests run
 * asynchronously through enqueue, so each handler is called once, later, from one of the Retrofit
 * callbacks.
 */
package com.norrivel.compositions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IFirebase;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.OrdsApiPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdsLoadComposition {
    private final UsersEntity user;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final RetrofitManager retrofitManager;
    private final RetrofitBuilder retrofitBuilder;

    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> data);
    }
    public OrdsLoadComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.user = user;
        this.retrofitManager = new RetrofitManager();
        this.retrofitBuilder = new RetrofitBuilder();
    }

    public <T> void getDocs(Class<T> responseType, ResponseHandler<T> handler) {
        // A new Retrofit instance is built for the user's URL on every call, and the credential
        // passed to the endpoint comes from Tools.getBase64Auth(username, password).
        retrofitBuilder.retrofitBuilderNew(user.getUrl()).create(IRetrofit.class)
                .getCollectingOrders(Tools.getBase64Auth(this.user.getUsername(), this.user.getPass()))
                .enqueue(new Callback<OrdsApiPojo>() {
            @Override
            public void onResponse(@NonNull Call<OrdsApiPojo> call, @NonNull Response<OrdsApiPojo> response) {
                ApiResponse<OrdsApiPojo> formattedResponse;
                // isSuccessful covers status codes 200 to 299, and only then is the parsed body
                // passed on, together with a fixed success text.
                if (response.isSuccessful()) {
                    formattedResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                } else {
                    // Any other status, for example 404, yields null data, the error prefix
                    // followed by the server's reason phrase, and the real code 404.
                    formattedResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                // The cast is unchecked and erased at runtime, so whatever T the caller names, the
                // payload object is an OrdsApiPojo.
                handler.handle((ApiResponse<T>) formattedResponse);
            }

            @Override
            public void onFailure(@NonNull Call<OrdsApiPojo> call, @NonNull Throwable t) {
                // Every transport failure, such as having no network or a body that cannot be
                // converted, is reported as HTTP 504 with the exception message.
                ApiResponse<OrdsApiPojo> formattedResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
                handler.handle((ApiResponse<T>) formattedResponse);
            }
        });
    }

    public <T> void getFirebaseDocs(Class<T> responseType, ResponseHandler<T> handler) {
        // The license key is the password with a "license_" prefix, so a password of abc becomes
        // license_abc.
        Call<OrdsApiPojo> call = retrofitBuilder.retrofitBuilderNew(user.getUrl())
                        .create(IFirebase.class)
                        .getOrders("license_" + this.user.getPass());

        call.request();


        call.enqueue(new Callback<OrdsApiPojo>() {
            @Override
            public void onResponse(@NonNull Call<OrdsApiPojo> call, @NonNull Response<OrdsApiPojo> response) {
                ApiResponse<OrdsApiPojo> formattedResponse;
                // Status handling matches getDocs: a 2xx response passes the body on, and any
                // other code passes null with the reason phrase.
                if (response.isSuccessful()) {
                    formattedResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                } else {
                    formattedResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                handler.handle((ApiResponse<T>) formattedResponse);
            }

            @Override
            public void onFailure(@NonNull Call<OrdsApiPojo> call, @NonNull Throwable t) {
                // Failures map to 504 here as well, so the code alone does not separate a timeout
                // from any other transport error.
                ApiResponse<OrdsApiPojo> formattedResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
                handler.handle((ApiResponse<T>) formattedResponse);
            }
        });
    }
}
