/*
 * Fetches the product list from the user's server with Retrofit, either through the IRetrofit
 * endpoint with a basic-auth header or through the IFirebase endpoint by file name. The outcome is
 * reported asynchronously to a ResponseHandler. Each call builds a fresh Retrofit instance from
 * user.getUrl(). Every outcome is wrapped in ApiResponse: the body and HTTP code on success, null
 * with the server message and code on an HTTP error, and null with code 504 when the request fails
 * outright.
 */
package com.norrivel.compositions;

import android.content.Context;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IFirebase;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.ProdsApiPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProdsLoadApiComposition {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final RetrofitManager retrofitManager;
    private final RetrofitBuilder retrofitBuilder;
    private final UsersEntity user;

    public ProdsLoadApiComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.user = user;
        retrofitManager = new RetrofitManager();
        retrofitBuilder = new RetrofitBuilder();
    }

    /**
     * Each getProds or getProdsFirebase call delivers exactly one ApiResponse here, from either
     * onResponse or onFailure.
     */
    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> response);
    }

    /**
     * The body is always a ProdsApiPojo or null, and the unchecked cast hands it to the handler as
     * ApiResponse<T>, so T is expected to be ProdsApiPojo.
     */
    public <T> void getProds(Class<T> responseType, final ResponseHandler<T> handler) {
        Retrofit retrofit = retrofitBuilder.retrofitBuilderNew(user.getUrl());
        IRetrofit retrofitIMP = retrofit.create(IRetrofit.class);
        String auth = Tools.getBase64Auth(user.getUsername(),user.getPass());
        Call<ProdsApiPojo> prodsCall = retrofitIMP.getProds(auth);
        prodsCall.enqueue(new Callback<ProdsApiPojo>() {
            @Override
            public void onResponse(Call<ProdsApiPojo> call, Response<ProdsApiPojo> response) {
                ApiResponse<ProdsApiPojo> apiResponse;
                // A 2xx status can still carry a null body here, unlike getProdsFirebase, which
                // turns a null body into an error message.
                if (response.isSuccessful()) {
                    apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                } else {
                    apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                handler.handle((ApiResponse<T>) apiResponse);
            }

            @Override
            public void onFailure(Call<ProdsApiPojo> call, Throwable t) {
                // Failures that get no HTTP reply, such as having no connection, are reported with
                // code 504 and the exception message.
                ApiResponse<ProdsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), 504);
                handler.handle((ApiResponse<T>) apiResponse);
            }
        });
    }

    public <T> void getProdsFirebase(Class<T> responseType, final ResponseHandler<T> handler) {
        Retrofit retrofit = retrofitBuilder.retrofitBuilderNew(user.getUrl()); // Url використовуємо як базовий URL
        IFirebase firebase = retrofit.create(IFirebase.class);

        // The remote file name is "license_" followed by the user's pass value.
        String fileToDownload = "license_" + user.getPass(); // Форматуємо ім'я файлу
        retrofit2.Call<ProdsApiPojo> call = firebase.getProds(fileToDownload); // Виклик API

        call.request();

        call.enqueue(new Callback<ProdsApiPojo>() {
            @Override
            public void onResponse(Call<ProdsApiPojo> call, Response<ProdsApiPojo> response) {
                ApiResponse<ProdsApiPojo> apiResponse;
                if (response.isSuccessful()) {
                    // A successful reply with an empty body is reported as an error that keeps the
                    // success code, so handlers must check the body rather than the code.
                    if (response.body() != null) {
                        apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                    } else {
                        apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                    }
                } else {
                    apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                handler.handle((ApiResponse<T>) apiResponse);
            }

            @Override
            public void onFailure(Call<ProdsApiPojo> call, Throwable t) {
                ApiResponse<ProdsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), 504);
                handler.handle((ApiResponse<T>) apiResponse);
            }
        });
    }

}
