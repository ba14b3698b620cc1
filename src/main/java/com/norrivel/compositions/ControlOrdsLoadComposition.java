/*
 * Fetches the control-order document from the user's server with Retrofit and reports the outcome
 * to a caller's handler as an ApiResponse carrying body, message and status code. getDocs builds a
 * client on the user's URL, sends credentials made from the user's name and password, and answers
 * asynchronously for success, HTTP error or transport failure. getFirebaseDocs sends nothing and
 * answers at once.
 */
package com.norrivel.compositions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.ControlOrdsApiPojo;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ControlOrdsLoadComposition {

	private final DatabaseRepository databaseRepository;
	private final RetrofitManager retrofitManager;
	private final RetrofitBuilder retrofitBuilder;
	private final Context context;
	private final UsersEntity user;

	public ControlOrdsLoadComposition(Context context, DatabaseRepository databaseRepository, UsersEntity user) {
		this.databaseRepository = databaseRepository;
		this.context = context;
		this.user = user;
		retrofitManager = new RetrofitManager();
		retrofitBuilder = new RetrofitBuilder();
	}

	/**
	 * The result is cast to ApiResponse<T> unchecked, so T must be ControlOrdsApiPojo; any other
	 * type fails only when the caller reads the body as T.
	 */
	public <T> void getDocs(Class<T> aClass, ResponseHandler<T> responseHandler) {
		Retrofit retrofit = retrofitBuilder.retrofitBuilderNew(user.getUrl());
		IRetrofit retrofitInterface = retrofit.create(IRetrofit.class);
		Call<ControlOrdsApiPojo> call = retrofitInterface.getControls(Tools.getBase64Auth(user.getUsername(), user.getPass()));
		call.enqueue(new Callback<ControlOrdsApiPojo>() {
			@Override
			public void onResponse(@NonNull Call<ControlOrdsApiPojo> call, @NonNull Response<ControlOrdsApiPojo> response) {
				ApiResponse<ControlOrdsApiPojo> apiResponse;
				// A non-2xx reply still reaches the handler, with a null body, the server's
				// message and its own status code.
				if (response.isSuccessful()) {
					apiResponse = new ApiResponse<>(response.body(), "Успішно", response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				} else {
					apiResponse = new ApiResponse<>(null, "Помилка: " + response.message(), response.code());
					responseHandler.handle((ApiResponse<T>) apiResponse);
				}
			}

			@Override
			public void onFailure(@NonNull Call<ControlOrdsApiPojo> call, @NonNull Throwable t) {
				// A transport failure has no HTTP status, so it is reported as 504 with the
				// exception's message.
				ApiResponse<ControlOrdsApiPojo> apiResponse = new ApiResponse<>(null, "Помилка: " + t.getMessage(), HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
				responseHandler.handle((ApiResponse<T>) apiResponse);
			}
		});
	}

	/**
	 * Calls the handler synchronously, before returning, with a null body and status 504.
	 */
	public <T> void getFirebaseDocs(Class<ControlOrdsApiPojo> aClass, ResponseHandler<ControlOrdsApiPojo> responseHandler) {
		ApiResponse<ControlOrdsApiPojo> apiResponse = new ApiResponse<>(null, "На стадії розробки", HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
		responseHandler.handle(apiResponse);
	}

	public interface ResponseHandler<T> {
		void handle(ApiResponse<T> response);
	}
}
