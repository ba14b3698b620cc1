/*
 * Requests receipts from the user's server through the IRetrofit endpoint with a basic-auth header
 * and reports one ApiResponse to the handler asynchronously. The response holds the body and code
 * on success, null with the server message on an HTTP error, and null with code 504 on a transport
 * failure. getFirebaseDocs answers at once with a fixed message and code 504.
 */
package com.norrivel.compositions;

import android.content.Context;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.ReceiptsApiPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ReceiptsLoadComposition {
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final RetrofitManager retrofitManager;
    private final RetrofitBuilder retrofitBuilder;
    private final UsersEntity user;

    public ReceiptsLoadComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user) {
        this.databaseRepository = databaseRepository;
        this.context = context;
        this.user = user;
        retrofitManager = new RetrofitManager();
        retrofitBuilder = new RetrofitBuilder();
    }

    public interface ResponseHandler<T> {
        void handle(ApiResponse<T> response);
    }

    /**
     * The body is always a ReceiptsApiPojo or null, and the unchecked cast hands it on as
     * ApiResponse<T>, so T is expected to be ReceiptsApiPojo. A fresh Retrofit instance is built
     * from user.getUrl() on every call.
     */
    public <T> void getDocs(Class<T> responseType, final ResponseHandler<T> handler) {
        Retrofit retrofit = retrofitBuilder.retrofitBuilderNew(user.getUrl());
        IRetrofit retrofitIMP = retrofit.create(IRetrofit.class);
        String auth = Tools.getBase64Auth(user.getUsername(), user.getPass());
        Call<ReceiptsApiPojo> receiptsCall = retrofitIMP.getReceipts(auth);
        receiptsCall.request();
        receiptsCall.enqueue(new Callback<ReceiptsApiPojo>() {
            @Override
            public void onResponse(Call<ReceiptsApiPojo> call, Response<ReceiptsApiPojo> response) {
                ApiResponse<ReceiptsApiPojo> apiResponse;
                if (response.isSuccessful()) {
                    // A 2xx reply with no body is passed on as a success with a null body.
                    apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
                } else {
                    apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
                }
                handler.handle((ApiResponse<T>) apiResponse);
            }

            @Override
            public void onFailure(Call<ReceiptsApiPojo> call, Throwable t) {
                ApiResponse<ReceiptsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), 504);
                handler.handle((ApiResponse<T>) apiResponse);
            }
        });
    }

    public <T> void getFirebaseDocs(Class<T> responseType, final ResponseHandler<T> handler) {
        // Calls the handler synchronously, before returning, with a null body, and no request is
        // made.
        ApiResponse<ReceiptsApiPojo> apiResponse = new ApiResponse<>(null, "На стадії розробки", 504);
        handler.handle((ApiResponse<T>) apiResponse);
    }
}
