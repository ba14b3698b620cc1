/*
 * Runs the sign-in screen. It checks the account stored on the device against the password typed
 * in, and it can open a password-recovery request to the server. `onCreate` takes one of two early
 * exits: with no stored user it goes to registration, and when the not-sign setting is "true" it
 * jumps straight to the main screen. Otherwise it applies the saved language, refills the
 * remembered password and wires the buttons. Every dialog here reuses the `builder` and `dialog`
 * fields inherited from the base activity, so each new dialog replaces the previous `dialog`
 * reference.
 */
package com.norrivel.ui.signin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.norrivel.BaseActivity;
import com.norrivel.MainActivity;
import com.norrivel.R;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.DialogDemoInfoBinding;
import com.norrivel.databinding.DialogRecoveryPassBinding;
import com.norrivel.databinding.SignInBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.UserApiPojo;
import com.norrivel.ui.registration.Registration;
import com.norrivel.utilities.Tools;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignIn extends BaseActivity {
    private SignInBinding binding;

    /**
     * Tracks whether the password field currently shows plain text. It starts false because the
     * layout begins with the text masked, and the eye button flips it on each click.
     */
    private boolean isPasswordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stores the activity in the inherited `context` field, which the message helpers below
        // are given when they show errors and results.
        context = this;

        if (apiUser == null)
            createAccount();


        // Settings are stored and compared as the strings "true" and "false". A missing key reads
        // as "false", so a fresh install always shows this screen.
        String isNotSign = settingsManager.getSetting("SETTING_NOT_SIGN", String.valueOf(false));

        if (isNotSign.equals("true"))
            nextActivity();

        // Another screen can start this one with a "MSG" extra. That text is then shown in the
        // message area, together with the "RESULT_KEY" extra.
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            if(extras.getString("MSG") != null){
                Tools.showMsgInfo(binding.msgLayout,extras.getString("MSG"), SignIn.this, extras.getString("RESULT_KEY"));
            }
        }

        setUserEmail();

        binding.recoveryAccount.setPaintFlags(binding.recoveryAccount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        String version = getText(R.string.version) + " " + Tools.getVersionApp(this);
        binding.version.setText(version);

        binding.serial.setText(Tools.getDeviceId(this));

        // Отримуємо SharedPreferences і читаємо значення вибраної мови
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty saved language falls back to "ua". For a non-empty value the locale is changed
        // only when its language differs from the first active locale. For example, saved "en"
        // with a current language of "en" makes no call to `setLocale`.
        String selectedLanguage = sharedPreferences.getString("SelectedLanguage", "");

        // Перевіряємо, чи мова не порожня
        if (selectedLanguage.isEmpty()) {
            // Якщо мова порожня, встановлюємо мову за замовчуванням
            languageCode = "ua";
        } else {
            languageCode = selectedLanguage;
            if (!languageCode.isEmpty() && !getCurrentLocale().getLanguage().equals(new Locale(languageCode).getLanguage())) {
                setLocale(this, languageCode);
            }
        }
        // With saving turned on, the stored password is Base64 of its UTF-8 bytes and is decoded
        // back into the field. For example, a stored "YWJj" fills in "abc".
        String isSavePass = settingsManager.getSetting("SETTING_SAVE_PASS", String.valueOf(false));

        if (isSavePass.equals("true")){
            binding.savePass.setChecked(true);
            if (apiUser != null){
                // Base64-закодована строка
                String base64Encoded = apiUser.getPass();

                // Декодування Base64
                byte[] decodedBytes = Base64.getDecoder().decode(base64Encoded);

                // Перетворення байтів в строку
                String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);

                binding.password.setText(decodedString);
            }
        }


        binding.btnSignIn.setOnClickListener((view) -> {
            logined();
        });

        binding.recoveryAccount.setOnClickListener((view) -> {
            recoveryPass();
        });

        binding.showpassword.setOnClickListener((view) -> {
            if(isPasswordShown){
                // Putting a `PasswordTransformationMethod` back masks the text. Setting `null` in
                // the other branch shows it as typed, and the icon is swapped to match each state.
                binding.password.setTransformationMethod(new PasswordTransformationMethod());
                binding.showpassword.setImageResource(R.drawable.ic_eye_off);
                isPasswordShown = false;
            } else{
                binding.password.setTransformationMethod(null);
                binding.showpassword.setImageResource(R.drawable.ic_eye_on);
                isPasswordShown = true;
            }
        });

        binding.demo.setOnClickListener((view) -> {
            // This local `binding` hides the activity's field inside the lambda, so the OK button
            // below belongs to the demo dialog layout.
            DialogDemoInfoBinding binding = DialogDemoInfoBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());

            binding.button2.setText(getText(R.string.b_ok));

            binding.button2.setOnClickListener(view1 ->{
                // `dialog` is read when the button is clicked, not when the listener is made. By
                // then it holds the dialog created just after.
                dialog.dismiss();
            });
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                Drawable d = new ColorDrawable(Color.TRANSPARENT);
                window.setBackgroundDrawable(d);
                window.setDimAmount(0.5f);
            }
            dialog.show();

        });

        // Only the flag is saved here. The password itself comes from the stored user, so the
        // checkbox decides only whether the next `onCreate` fills it in.
        binding.savePass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_SAVE_PASS", "true");
            } else {
                settingsManager.saveSetting("SETTING_SAVE_PASS", "false");
            }
        });

    }

    /**
     * Returns the first entry of the configuration's locale list, which is the one compared with
     * the saved language.
     */
    private Locale getCurrentLocale() {
        Configuration config = getResources().getConfiguration();
        return config.getLocales().get(0);
    }

    /**
     * Fills the email field from the stored user. When no user exists, the field keeps its layout
     * text.
     */
    private void setUserEmail(){
        if (apiUser != null){
            binding.email.setText(apiUser.getEmail());
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog's OK leaves the app; back alone keeps this screen.
        DialogButtonsBinding binding = DialogButtonsBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());

        binding.textMsgDialog.setText(getText(R.string.t_exit));

        binding.btnOkDialog.setOnClickListener(view -> {

            moveTaskToBack(true);
            finishAffinity();
            finish();
            System.exit(0);
        });

        binding.btnNoDialog.setVisibility(View.VISIBLE);
        binding.btnNoDialog.setOnClickListener(view -> {
            dialog.dismiss();
        });

        binding.closeDialog.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(d);
            window.setDimAmount(0.5f);
        }
        // Making the dialog non-cancelable means a touch outside or another back press cannot
        // close it. Only the OK, No and close buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Shows a dialog asking for an email and posts it, with this device's id, to the recovery
     * endpoint. The result is reported in the sign-in screen's message area.
     */
    private void recoveryPass(){
        DialogRecoveryPassBinding binding = DialogRecoveryPassBinding.inflate(getLayoutInflater());
        builder.setView(binding.getRoot());

        binding.titleMsgDialog.setText(R.string.t_recovery_pass);
        binding.btnOkDialog.setText(getText(R.string.b_ok));

        // The email is pre-filled from the stored user, and the user can edit it before sending.
        binding.email.setText(apiUser.getEmail());

        binding.btnOkDialog.setOnClickListener(view -> {

            String email = binding.email.getText().toString().trim();

            // A blank email after trimming sets an error on the field. No request is sent and the
            // dialog stays open.
            if (email.isEmpty())
                binding.email.setError(getText(R.string.err_email));
            else {
                // Builds the body {"user": {"email": ..., "device_id": ...}}. If a `put` fails,
                // the exception is printed and the request is still sent with whatever was added.
                JSONObject user = new JSONObject();

                JSONObject object = new JSONObject();
                try {
                    object.put("email", email);
                    object.put("device_id", Tools.getDeviceId(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    user.put("user", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Create RequestBody instance from JSONObject
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), user.toString());

                Call<UserApiPojo> call = retrofitBuilder.retrofitBuilderNew("https://stock-service.example").create(IRetrofit.class).getApiRecoveryPass(requestBody);
                call.request();
                // `enqueue` runs the call in the background and delivers `onResponse` or
                // `onFailure` later. The click handler returns at once and the dialog stays up
                // until one of them dismisses it.
                call.enqueue(new Callback<UserApiPojo>() {
                    @Override
                    public void onResponse(@NonNull Call<UserApiPojo> call, @NonNull Response<UserApiPojo> response) {
                        try {

                            UserApiPojo userApi = response.body();

                            if(userApi != null)
                            {
                                // Only the codes "200" and "401" show a message. Any other code
                                // falls through silently, and the dialog is still dismissed
                                // afterwards.
                                switch(userApi.getUser().getCode())
                                {
                                    case "200":
                                        // `SignIn.this.binding` is needed because the dialog's own
                                        // `binding` local hides the activity field. Messages must
                                        // go to the activity layout, which stays visible after the
                                        // dialog closes.
                                        Tools.showDone(SignIn.this.binding.msgLayout, userApi.getUser().getStatus(), context);
                                        break;

                                    case "401":
                                        Tools.showErrorNew(SignIn.this.binding.msgLayout, userApi.getUser().getStatus(), context);
                                        break;
                                }

                            }else{
                                Tools.showErrorNew(SignIn.this.binding.msgLayout, getString(R.string.err_more), context);
                            }
                        } catch (Exception e) {
                            if (e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof ConnectException) {
                                //не доступен интернет
                                Tools.showErrorNew(SignIn.this.binding.msgLayout, getString(R.string.err_not_internet), context);
                            } else {
                                Tools.showErrorNew(SignIn.this.binding.msgLayout, e.getMessage(), context);
                            }
                        }
                        // The dismiss happens after the try/catch, so the dialog closes whether
                        // the body was handled, missing or threw.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserApiPojo> call, @NonNull Throwable t) {

                        // Timeouts, unknown hosts and refused connections are all shown as the
                        // no-internet message. Any other failure shows its own exception message.
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                            //не доступен интернет
                            Tools.showErrorNew(SignIn.this.binding.msgLayout, getString(R.string.err_not_internet), context);
                        } else {
                            Tools.showErrorNew(SignIn.this.binding.msgLayout, t.getMessage(), context);
                        }
                        dialog.dismiss();
                    }
                });

            }

        });

        binding.closeDialog.setOnClickListener((view) -> {
            dialog.dismiss();

        });

        dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(d);
            window.setDimAmount(0.5f);
        }
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Calling `finish()` after starting registration removes this screen from the back stack, so
     * back from registration does not return here.
     */
    private void createAccount(){
        Intent intent = new Intent(getApplicationContext(), Registration.class);
        startActivity(intent);
        finish();
    }

    /**
     * The user is read from the database again rather than from the `apiUser` field. If no user is
     * stored, the click does nothing.
     */
    private void logined(){
        ApiUserEntity apiUser = databaseRepository.getApiUser();

        if (apiUser != null){

            Tools.currentDateAndTime();

            // The typed password is encoded the same way it is stored, as Base64 of its UTF-8
            // bytes, and then compared as a string. For example, typing "abc" gives "YWJj", which
            // must equal the stored value exactly.
            String encoded =  Base64.getEncoder()
                    .encodeToString(binding.password.getText().toString().getBytes(StandardCharsets.UTF_8));

            if (apiUser.getPass().equals(encoded)){
                nextActivity();
            }else
                errorAuth(getString(R.string.err_invalid_pass));
        }
    }


    /**
     * Opens the main screen and finishes this one. Both the normal login and the not-sign setting
     * leave through here, so back from the main screen does not return to sign-in.
     */
    public void nextActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Puts the form back into its input state, by hiding the progress bar and showing the sign-in
     * button. It then shows `errorMsg` in the message area.
     */
    public void errorAuth(String errorMsg){
        binding.progressBar.setVisibility(View.GONE);
        binding.btnSignIn.setVisibility(View.VISIBLE);
        binding.clEmail.setEnabled(true);
        binding.clPassword.setEnabled(true);
        binding.clEmail.setFocusable(true);
        binding.clPassword.setFocusable(false);

        Tools.showErrorNew(binding.msgLayout, errorMsg, context);
    }

}
