/*
 * Fetches inventory documents with Retrofit and reports each outcome to a caller's handler as an
 * ApiResponse holding body, message and status code. getDocs and sendDoc both send the
 * getInventories request to the user's URL with credentials made from the user's name and
 * password, while getFirebaseDocs asks the IFirebase interface on the same URL for an inventory
 * keyed by the user's password. Each call answers once, asynchronously, for success, HTTP error or
 * transport failure.
 */
package com.norrivel.compositions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IFirebase;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.InvsApiPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvsLoadComposition {

	private final DatabaseRepository databaseRepository;
	private final RetrofitManager retrofitManager;
	private final RetrofitBuilder retrofitBuilder;
	private final Context context;
	private final UsersEntity user;

	public InvsLoadComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user) {
		this.databaseRepository = databaseRepository;
		this.context = context;
		this.user = user;
		retrofitManager = new RetrofitManager();
		retrofitBuilder = new RetrofitBuilder();
	}

	/**
	 * The handler receives ApiResponse<T> through an unchecked cast, so T must be InvsApiPojo; any
	 * other type fails only when the caller reads the body as T.
	 */
	public <T> void getDocs(Class<T> aClass, ResponseHandler<T> responseHandler) {
		Retrofit retrofit = retrofitBuilder.retrofitBuilderNew(user.getUrl());
		IRetrofit retrofitInterface = retrofit.create(IRetrofit.class);
		// The credentials are built from the user object at call time, so a changed name or
		// password applies from the next request on.
		Call<InvsApiPojo> call = retrofitInterface.getInventories(Tools.getBase64Auth(user.getUsername(), user.getPass()));
		call.request();

		call.enqueue(new Callback<InvsApiPojo>() {
			@Override
			public void onResponse(@NonNull Call<InvsApiPojo> call, @NonNull Response<InvsApiPojo> response) {
				ApiResponse<InvsApiPojo> apiResponse;
				// A non-2xx reply reaches the handler with a null body, the server's message and
				// its status code.
				if (response.isSuccessful()) {
					apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				} else {
					apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				}
			}

			@Override
			public void onFailure(@NonNull Call<InvsApiPojo> call, @NonNull Throwable t) {
				// A failure with no HTTP reply is reported as 504, carrying the exception message.
				ApiResponse<InvsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
				responseHandler.handle((ApiResponse<T>) apiResponse);
			}
		});
	}

	/**
	 * No credential value is sent here; the user's password forms the argument to getInventory, so
	 * a password p1 asks for license_p1.
	 */
	public <T> void getFirebaseDocs(Class<T> aClass, ResponseHandler<T> responseHandler) {
		IFirebase iFirebase = retrofitBuilder.retrofitBuilderNew(user.getUrl()).create(IFirebase.class);
		iFirebase.getInventory("license_" + user.getPass()).enqueue(new Callback<InvsApiPojo>() {
			@Override
			public void onResponse(@NonNull Call<InvsApiPojo> call, @NonNull Response<InvsApiPojo> response) {
				ApiResponse<InvsApiPojo> apiResponse;
				if (response.isSuccessful()) {
					apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				} else {
					apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				}
			}

			@Override
			public void onFailure(@NonNull Call<InvsApiPojo> call, @NonNull Throwable t) {
				ApiResponse<InvsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
				responseHandler.handle((ApiResponse<T>) apiResponse);
			}
		});
	}

	/**
	 * Sends the same getInventories request as getDocs and reports the result in the same way; no
	 * local document is passed in.
	 */
	public <T> void sendDoc(Class<T> aClass, ResponseHandler<T> responseHandler) {
		Retrofit retrofit = retrofitBuilder.retrofitBuilderNew(user.getUrl());
		IRetrofit retrofitInterface = retrofit.create(IRetrofit.class);
		Call<InvsApiPojo> call = retrofitInterface.getInventories(Tools.getBase64Auth(user.getUsername(), user.getPass()));
		call.request();

		call.enqueue(new Callback<InvsApiPojo>() {
			@Override
			public void onResponse(@NonNull Call<InvsApiPojo> call, @NonNull Response<InvsApiPojo> response) {
				ApiResponse<InvsApiPojo> apiResponse;
				if (response.isSuccessful()) {
					apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				} else {
					apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				}
			}

			@Override
			public void onFailure(@NonNull Call<InvsApiPojo> call, @NonNull Throwable t) {
				// As in getDocs, a transport failure is reported as 504.
				ApiResponse<InvsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
				responseHandler.handle((ApiResponse<T>) apiResponse);
			}
		});
	}

	public interface ResponseHandler<T> {
		void handle(ApiResponse<T> response);
	}
}
