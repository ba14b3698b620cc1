/*
 * Runs the account registration screen: it checks the email and password fields, posts them with
 * the device id and app version as JSON through Retrofit, and on success stores the returned
 * account data and opens SignIn. onCreate builds the repository, the Retrofit interface and the
 * dialog builder held in fields shared with BaseActivity. The register button locks the form and
 * calls register, which passes either to sendRegister or to errorRegister. The async callback ends
 * in signActivity on server codes "200" or "201", and otherwise in errorRegister, which unlocks
 * the form and shows the message.
 */
package com.norrivel.ui.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.Window;

import com.norrivel.BaseActivity;
import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DialogDemoInfoBinding;
import com.norrivel.databinding.RegistrationBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.UserApiPojo;
import com.norrivel.ui.signin.SignIn;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Registration extends BaseActivity {

    private RegistrationBinding binding;
    private IRetrofit retrofitInterface;
    /**
     * Holds the value returned by Tools.getDeviceId, sent as device_name, so device_id and
     * device_name carry the same value.
     */
    private String deviceName;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the Tools calls, the request body and errorRegister all read context.
        context = this;

        binding = RegistrationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Создаем ИБД
        databaseRepository = new DatabaseRepository(this.getApplication());
        // Создаем менеджер ретрофита
        retrofitManager = new RetrofitManager();
        retrofitBuilder = new RetrofitBuilder();
        // The Retrofit interface is built once per activity and reused by every registration
        // attempt.
        retrofitInterface = retrofitBuilder.retrofitBuilderNew("https://backend.example")
                .create(IRetrofit.class);

        // Создаем Builder (интерфейс)
        builder = new AlertDialog.Builder(Registration.this);

        // Записываем версию ПО
        binding.version.setText(getText(R.string.version) + " " + Tools.getVersionApp(this));

        // Id устройства
        binding.serial.setText(Tools.getDeviceId(this));
        deviceName = Tools.getDeviceId(context);

        setOnClickListeners();
    }



    private void setOnClickListeners() {


        binding.btnRegister.setOnClickListener(v -> {

            // Hiding the button and locking the fields stops a second submission while a request
            // is pending; errorRegister undoes this.
            binding.btnRegister.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.clEmail.setEnabled(false);
            binding.clPassword.setEnabled(false);
            binding.clConfirmPassword.setEnabled(false);
            binding.clEmail.setFocusable(false);
            binding.clPassword.setFocusable(false);
            binding.clConfirmPassword.setFocusable(false);

            // Sending a request to register
            register();
        });

        binding.demo.setOnClickListener(v -> {
            // This local binding hides the activity's binding field, so button2 below belongs to
            // the dialog layout.
            DialogDemoInfoBinding binding = DialogDemoInfoBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());
            binding.button2.setText(getText(R.string.b_ok));
            // The lambda reads the dialog field only when clicked, so it dismisses the dialog
            // created just below.
            binding.button2.setOnClickListener(v1 -> dialog.dismiss());

            dialog = builder.create();

            Window window = dialog.getWindow();

            if (window != null) {
                // A transparent window background lets the dialog layout's own shape show, over a
                // half-strength dim.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(.5f);
            }

            dialog.show();
        });

    }

    // Press back button
    public void onBackPressed() {
        super.onBackPressed();
        // Back always returns to SignIn and closes this screen rather than relying on the back
        // stack.
        startActivity(new Intent(getApplicationContext(), SignIn.class));
        finish();
    }

    private void register() {

        // Every failed check adds a message, so the user sees all problems at once rather than one
        // per attempt.
        List<String> errors = new ArrayList<>();

        String email, password, confirmPass;
        
        // Email checking 
        email = binding.email.getText().toString().trim();
        // An empty email and a badly formed one get different messages; the input is trimmed
        // before both checks.
        if (email.isEmpty()) {
            errors.add(getString(R.string.err_email));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errors.add(getString(R.string.err_email_invalid));
        }
        
        // Password checking
        password = binding.password.getText().toString().trim();
        // The confirmation is compared only when a password was entered, so an empty password
        // yields only err_pass.
        if (!password.isEmpty()) {
            if (!password.equals(binding.confirmPassword.getText().toString().trim())) {
                errors.add(getString(R.string.err_pass_input_pass));
            }
        } else {
            errors.add(getString(R.string.err_pass));
        }

        // Error output
        if (errors.isEmpty()) {
            sendRegister(email, password);
        } else {
            String errorInfo = "";
            // Messages are joined with newlines and no trailing one: ["a", "b"] becomes "a\nb".
            for (int i = 0; i < errors.size(); i++) {
                if (i < errors.size() - 1) {
                    errorInfo += errors.get(i) + "\n";
                } else {
                    errorInfo += errors.get(i);
                }
            }
            errorRegister(errorInfo);
        }

    }

    // Sending a request and receiving a response
    private void sendRegister(String email, String pass) {
        // The body has the shape {"user": {...}} with the account and device fields inside.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectUser = new JSONObject();
        try {
            jsonObjectUser.put("email", email);
            jsonObjectUser.put("pass", pass);
            jsonObjectUser.put("device_id", Tools.getDeviceId(context));
            jsonObjectUser.put("device_name", deviceName);
            // confirm-pass repeats the password because register has already checked that both
            // fields match.
            jsonObjectUser.put("confirm-pass", pass);
            jsonObjectUser.put("version", Tools.getVersionApp(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject.put("user", jsonObjectUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Creating a request
        Call<UserApiPojo> call = null;
        call = retrofitInterface.registerApiUserNew(requestBody);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views.
        call.enqueue(new Callback<UserApiPojo>() {


            @Override
            public void onResponse(Call<UserApiPojo> call, Response<UserApiPojo> response) {

                if(response.isSuccessful() && response.body() != null) {

                    UserApiPojo userApiPOJO = response.body();

                    if(userApiPOJO != null) {

                        // All account values come from the first element of the returned data
                        // list.
                        String key = userApiPOJO.getUser().getData().get(0).getApi_key();
                        String dateFree = userApiPOJO.getUser().getData().get(0).getDate_end();
                        String version = userApiPOJO.getUser().getData().get(0).getVersion();
                        // pay arrives as a string and is parsed to an int before the switch.
                        int pay = Integer.valueOf(userApiPOJO.getUser().getData().get(0).getPay());
                        // The password is stored locally as the Base64 encoding of its UTF-8
                        // bytes.
                        String str = Base64.getEncoder().encodeToString((pass).getBytes(StandardCharsets.UTF_8));


                        // The server's code string, not the HTTP status, picks the outcome.
                        switch (userApiPOJO.getUser().getCode()) {

                            case "200":

                                // For "200" with no stored record for the typed email, all app
                                // data and stored API users are wiped before inserting, so only
                                // this account remains; an existing record is kept as is.
                                if (databaseRepository.getApiUser(binding.email.getText().toString()) == null) {
                                    databaseRepository.delAllApp();
                                    databaseRepository.clearApiUsers();
                                    ApiUserEntity apiUser = new ApiUserEntity(email, str, key, dateFree, version, pay);
                                    databaseRepository.insertApiUser(apiUser);

                                    signActivity(userApiPOJO.getUser().getStatus());
                                } else {
                                    signActivity(userApiPOJO.getUser().getStatus());
                                }
                                break;

                            case "201":
                                    // "201" inserts the account without clearing existing data
                                    // first.
                                    ApiUserEntity apiUser = new ApiUserEntity(email, str, key, dateFree, version, pay);
                                    databaseRepository.insertApiUser(apiUser);

                                    signActivity(userApiPOJO.getUser().getStatus());
                                break;

                            default:
                                // Any other code shows the server's status text as the error.
                                errorRegister(userApiPOJO.getUser().getStatus());
                                break;
                        }



                    } else {
                        errorRegister(response.message());
                    }



                } else {
                    errorRegister(response.message());
                }

            }

            @Override
            public void onFailure(Call<UserApiPojo> call, Throwable t) {
                boolean internetUnknownHost = (t instanceof UnknownHostException);

                if (internetUnknownHost) {
                    errorRegister(getString(R.string.err_resource_is_not_available));
                }

                // Timeouts, unresolved hosts and refused connections map to the no-internet
                // message; any other failure shows the throwable's own message.
                if(t instanceof SocketTimeoutException || internetUnknownHost || t instanceof ConnectException) {
                    errorRegister(getString(R.string.err_not_internet));
                } else errorRegister(t.getMessage());
            }
        });

    }

    // Вызов SignIn
    private void signActivity(String s) {
        // SignIn receives the server status under MSG and RESULT_KEY "OK", and this screen is
        // finished so back does not return to it.
        Intent intent = new Intent(getApplicationContext(), SignIn.class);
        Bundle bundle = new Bundle();
        bundle.putString("MSG", s);
        bundle.putString("RESULT_KEY", "OK");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Public and called from the network callbacks: it reverses the lock applied by the register
     * button, then shows the message in msgLayout.
     */
    public void errorRegister(String errorMsg) {

        binding.progressBar.setVisibility(View.GONE);
        binding.btnRegister.setVisibility(View.VISIBLE);
        binding.clEmail.setEnabled(true);
        binding.clPassword.setEnabled(true);
        binding.clConfirmPassword.setEnabled(true);
        binding.clEmail.setFocusable(true);
        binding.clPassword.setFocusable(false);
        binding.clConfirmPassword.setFocusable(false);

        // Show error info
        Tools.showErrorNew(binding.msgLayout, errorMsg, context);
    }






}
