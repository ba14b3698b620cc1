/*
 * Shows the device id and the stored API key, and lets the user enter a six-digit license code in
 * six one-character fields. The code is checked by posting it to the license service, and the
 * reply is saved through the local repository. Once the stored user has both a positive pay value
 * and a positive license number, the fields are locked, the verify button is swapped for an update
 * button, and the expiry line is shown. Fields not declared here (apiUser, imm,
 * databaseRepository, retrofitBuilder, activityMain) come from BaseFragment. Every handler reads
 * binding, so onCreateView must have run first.
 */
package com.norrivel.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrivel.R;
import com.norrivel.databinding.SettingLicenseBinding;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.pojo.UserApiPojo;
import com.norrivel.pojo.UserDataPojo;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment behind the license settings screen. The digit fields are named code1, code2, code3,
 * code5, code6 and code7, with no code4, so index 3 of the code always maps to code5.
 */
public class SettingLicense  extends BaseFragment {
    /**
     * Set in onCreateView and dereferenced by every other method and callback here, so none of
     * them may run before the view is created.
     */
    private SettingLicenseBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = SettingLicenseBinding.inflate(inflater);
        final View view = binding.getRoot();

        // The same text is read back out of keyApp when the activation link is built, so the link
        // always carries what is on screen.
        binding.keyApp.setText(Tools.getDeviceId(getContext()));

        // The API key shown here is also read back from the view for the activation link.
        binding.lic.setText(apiUser.getKey());

        // Both values must be positive to count as activated; otherwise the editable entry mode
        // below is set up instead.
        if (apiUser.getPay() > 0 && apiUser.getLicense() > 0) {
            // The stored int becomes one digit per field: 123456 gives "123456", and index 0 puts
            // "1" into code1. A value with fewer digits fills fewer fields, for example 12345
            // leaves code7 untouched. Digits past index 5 are ignored.
            String license = Integer.toString(apiUser.getLicense());
            String textLic;

            for (int i = 0; i < license.length(); i++) {
                if (i == 0) {
                    String tmp = String.valueOf(Character.getNumericValue(license.charAt(i)));
                    binding.code1.setText(tmp);
                }
                if (i == 1) {
                    String tmp = String.valueOf(Character.getNumericValue(license.charAt(i)));
                    binding.code2.setText(tmp);

                }
                if (i == 2) {
                    String tmp = String.valueOf(Character.getNumericValue(license.charAt(i)));
                    binding.code3.setText(tmp);

                }
                if (i == 3) {
                    String tmp = String.valueOf(Character.getNumericValue(license.charAt(i)));
                    binding.code5.setText(tmp);

                }
                if (i == 4) {
                    String tmp = String.valueOf(Character.getNumericValue(license.charAt(i)));
                    binding.code6.setText(tmp);

                }
                if (i == 5) {
                    String tmp = String.valueOf(Character.getNumericValue(license.charAt(i)));
                    binding.code7.setText(tmp);

                }
            }
            // Activated state: the update button replaces verify and every digit field is
            // disabled, so the shown code can't be edited.
            binding.btnVerify.setVisibility(View.GONE);
            binding.updateInfoLick.setVisibility(View.VISIBLE);
            binding.code1.setEnabled(false);
            binding.code2.setEnabled(false);
            binding.code3.setEnabled(false);
            binding.code5.setEnabled(false);
            binding.code6.setEnabled(false);
            binding.code7.setEnabled(false);
            binding.statusLic.setVisibility(View.VISIBLE);

            // Removing "00:00:00" drops a midnight time from the end date and leaves the date with
            // a trailing space. The "\n\r" puts the expiry on its own line.
            textLic = getText(R.string.license_activ) + "\n\r" + getText(R.string.license_until) + " " + apiUser.getDate_end().replace("00:00:00", "");
            binding.statusLic.setText(textLic);
        }else {
            // post defers the focus and keyboard request until the view is attached to a window;
            // showSoftInput acts on the focused field.
            binding.code1.post(new Runnable() {
                public void run() {
                    binding.code1.requestFocus();
                    imm.showSoftInput(binding.code1, InputMethodManager.SHOW_IMPLICIT);
                }
            });


            // Each field's watcher moves focus to the next field when exactly one character was
            // inserted (count == 1). Deleting gives count 0 and does not move focus back, and
            // pasting several characters at once does not advance.
            binding.code1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1) {
                        binding.code2.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            binding.code2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1) {
                        binding.code3.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.code3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1) {
                        binding.code5.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.code5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (count == 1) {
                        binding.code6.requestFocus();
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.code6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1) {
                        binding.code7.requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The last field does not submit on its own. It hides the keyboard and moves focus to
            // the verify button, which the user still has to press.
            binding.code7.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count == 1) {

                        // view is the root captured in onCreateView, and its window token
                        // identifies the window whose keyboard is closed.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        binding.btnVerify.requestFocus();

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Underlines the whole link text, from index 0 to its full length, so it looks clickable.
        SpannableString content = new SpannableString(binding.urlLic.getText());
        content.setSpan(new UnderlineSpan(), 0, binding.urlLic.getText().length(), 0);
        binding.urlLic.setText(content);
        binding.urlLic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uri.encode escapes characters such as spaces or '&' in the device id and key, so
                // they cannot break the query string.
                String url = "https://stock-service.example/activate-license?device_id=" + Uri.encode(binding.keyApp.getText().toString()) + "&api_key=" + Uri.encode(binding.lic.getText().toString());

                // ACTION_VIEW hands the URL to whatever app handles web links, usually a browser.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(i);
            }
        });
        // Both buttons are wired in every mode, but only one of them is visible at a time, as set
        // by the branch above.
        binding.btnVerify.setOnClickListener(v ->verifyLic());

        binding.updateInfoLick.setOnClickListener(v -> updateInfoLic());


        return view;
    }

    /**
     * Sends the stored license number, not the digit fields, to the same verify endpoint to
     * refresh the end date, pay and version. Unlike verifyLic, it does not check pay and does not
     * change which views are visible.
     */
    private void updateInfoLic() {
        JSONObject jsonObjectParent = new JSONObject();
        JSONObject requestObject = new JSONObject();

        try {
            // The body sent is {"request":{"email":…,"license":…,"device_id":…}}. A JSONException
            // is only printed, and the request still goes out with whatever keys were put.
            requestObject.put("email", apiUser.getEmail());
            requestObject.put("license", apiUser.getLicense());
            requestObject.put("device_id", Tools.getDeviceId(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObjectParent.put("request", requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectParent.toString());
        // A Retrofit instance is built per call against the service base URL; getVerifyLic posts
        // the JSON body.
        Call<UserApiPojo> callUserApiPojo = retrofitBuilder.retrofitBuilderNew("https://stock-service.example").create(IRetrofit.class).getVerifyLic(body);
        // request() only builds the OkHttp Request without any network I/O; enqueue sends it
        // asynchronously and Retrofit delivers the callbacks on the Android main thread.
        callUserApiPojo.request();
        callUserApiPojo.enqueue(new Callback<UserApiPojo>() {
            @Override
            public void onResponse(Call<UserApiPojo> call, Response<UserApiPojo> response) {
                // A non-2xx reply or an empty body is dropped silently, with no message to the
                // user.
                if (response.isSuccessful() && response.body() != null) {
                    UserApiPojo userApiPojo = response.body();
                    if (userApiPojo != null) {
                        // The outcome is a string code inside the user object. Any code other than
                        // "200", "201" or "202" falls through with no action.
                        switch (userApiPojo.getUser().getCode()){
                            case "200":
                                ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getApi_key();
                                // Assumes the data list has at least one entry whose pay is a
                                // numeric string; otherwise get(0) or Integer.valueOf throws
                                // inside the callback.
                                int license = ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getLicense();
                                String date_end = ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getDate_end();
                                String version = ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getVersion();
                                int pay = Integer.valueOf(((UserDataPojo) userApiPojo.getUser().getData().get(0)).getPay());
                                // The new values are persisted first, and then apiUser is reloaded
                                // so that the status text and later calls see them.
                                databaseRepository.updateApiUserLicDateEndPay(apiUser.getId(), license, date_end, pay);
                                databaseRepository.setVersion(version);

                                apiUser = databaseRepository.getApiUser();

                                String textLic = getText(R.string.license_activ) + "\n\r" + getText(R.string.license_until) + " " + apiUser.getDate_end().replace("00:00:00", "");
                                binding.statusLic.setText(textLic);
                                Tools.showMsgInfo(binding.msgLayout, "Дані ліцензії оновлено", getContext(), StatusEnum.OK.name());
                                break;
                            // Both codes show the server's status text as an error and leave the
                            // stored license as it is.
                            case "201":
                            case "202":
                                Tools.showMsgInfo(binding.msgLayout, userApiPojo.getUser().getStatus(), getContext(), StatusEnum.ERROR.name());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserApiPojo> call, Throwable t) {
                // Timeouts, unknown hosts and refused connections all show the localized
                // no-internet message; any other failure shows the throwable's own message.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                    Tools.showErrorNew(binding.msgLayout, getString(R.string.err_not_internet), getContext());
                } else {
                    Tools.showErrorNew(binding.msgLayout, t.getMessage(), getContext());
                }
            }
        });
    }

    /**
     * Does nothing, and shows no message, unless all six fields hold text.
     */
    private void verifyLic() {
        boolean isEmpty = false;

        // The chained checks amount to one rule: isEmpty ends up true if any of code1, code2,
        // code3, code5 or code6 is empty. code7 is checked separately just below.
        if(binding.code1.getText().toString().isEmpty()){
            isEmpty = true;
        }
        if(binding.code1.getText().toString().isEmpty() || binding.code2.getText().toString().isEmpty()){
            isEmpty = true;
        }
        if(binding.code1.getText().toString().isEmpty() || binding.code2.getText().toString().isEmpty() || binding.code3.getText().toString().isEmpty()){
            isEmpty = true;
        }
        if(binding.code1.getText().toString().isEmpty() || binding.code2.getText().toString().isEmpty() || binding.code3.getText().toString().isEmpty()
                || binding.code5.getText().toString().isEmpty()){
            isEmpty = true;
        }
        if(binding.code1.getText().toString().isEmpty() || binding.code2.getText().toString().isEmpty() || binding.code3.getText().toString().isEmpty()
                || binding.code5.getText().toString().isEmpty() || binding.code6.getText().toString().isEmpty()){
            isEmpty = true;
        }

        if(!binding.code7.getText().toString().isEmpty()){
            if(!isEmpty) {
                // Joins the fields in display order; for example "1","2","3","4","5","6" gives
                // "123456", which is sent as the int 123456. A leading "0" is lost: "012345" is
                // sent as 12345. The text must parse as an int or Integer.valueOf throws.
                String codeLic = binding.code1.getText().toString() + binding.code2.getText().toString() + binding.code3.getText().toString()
                        + binding.code5.getText().toString() + binding.code6.getText().toString() + binding.code7.getText().toString();

                JSONObject jsonObjectParent = new JSONObject();
                JSONObject requestObject = new JSONObject();

                try {
                    requestObject.put("email", apiUser.getEmail());
                    requestObject.put("license", Integer.valueOf(codeLic));
                    requestObject.put("device_id", Tools.getDeviceId(getContext()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    jsonObjectParent.put("request", requestObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectParent.toString());
                Call<UserApiPojo> callUserApiPojo = retrofitBuilder.retrofitBuilderNew("https://stock-service.example").create(IRetrofit.class).getVerifyLic(body);
                callUserApiPojo.enqueue(new Callback<UserApiPojo>() {
                    @Override
                    public void onResponse(Call<UserApiPojo> call, Response<UserApiPojo> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            UserApiPojo userApiPojo = response.body();
                            if (userApiPojo != null) {
                                // Same reply handling as in updateInfoLic, but here pay decides
                                // whether the screen switches to the activated state.
                                switch (userApiPojo.getUser().getCode()){
                                    case "200":
                                        ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getApi_key();
                                        int license = ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getLicense();
                                        String date_end = ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getDate_end();
                                        String version = ((UserDataPojo) userApiPojo.getUser().getData().get(0)).getVersion();
                                        int pay = Integer.valueOf(((UserDataPojo) userApiPojo.getUser().getData().get(0)).getPay());
                                        // The database is written even when pay is 0, but apiUser
                                        // is reloaded only in the pay > 0 branch.
                                        databaseRepository.updateApiUserLicDateEndPay(apiUser.getId(), license, date_end, pay);
                                        databaseRepository.setVersion(version);
                                        // Positive pay produces the same locked layout that
                                        // onCreateView builds for an activated user; otherwise a
                                        // fixed error message tells the user to buy a license.
                                        if(pay > 0) {
                                            apiUser = databaseRepository.getApiUser();

                                            Tools.showMsgInfo(binding.msgLayout, userApiPojo.getUser().getStatus(), getContext(), StatusEnum.OK.name());
                                            binding.statusLic.setVisibility(View.VISIBLE);

                                            String textLic = getText(R.string.license_activ) + "\n\r" + getText(R.string.license_until) + " " + apiUser.getDate_end().replace("00:00:00", "");
                                            binding.statusLic.setText(textLic);

                                            binding.btnVerify.setVisibility(View.GONE);
                                            binding.updateInfoLick.setVisibility(View.VISIBLE);

                                            binding.code1.setEnabled(false);
                                            binding.code2.setEnabled(false);
                                            binding.code3.setEnabled(false);
                                            binding.code5.setEnabled(false);
                                            binding.code6.setEnabled(false);
                                            binding.code7.setEnabled(false);

                                        }else {
                                            Tools.showMsgInfo(binding.msgLayout, "Придбайте ліцензію", getContext(),  StatusEnum.ERROR.name());
                                        }

                                        break;
                                    case "201":
                                    case "202":
                                        // A rejected code clears all six fields and returns focus
                                        // to the first one before the server's status is shown.
                                        clearLic();
                                        Tools.showMsgInfo(binding.msgLayout, userApiPojo.getUser().getStatus(), getContext(), StatusEnum.ERROR.name());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserApiPojo> call, Throwable t) {
                        if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                            Tools.showErrorNew(binding.msgLayout, getString(R.string.err_not_internet), getContext());
                        } else {
                            Tools.showErrorNew(binding.msgLayout, t.getMessage(), getContext());
                        }
                    }
                });
            }
        }
    }

    /**
     * Setting empty text fires each watcher with count 0, so the focus chain does not jump during
     * the reset. The posted runnable then focuses code1 and asks for the keyboard after the
     * pending updates.
     */
    private void clearLic() {
        binding.code1.setText("");
        binding.code2.setText("");
        binding.code3.setText("");
        binding.code5.setText("");
        binding.code6.setText("");
        binding.code7.setText("");

        binding.code1.post(new Runnable() {
            public void run() {
                binding.code1.requestFocus();
                imm.showSoftInput(binding.code1, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }


    /**
     * Hides the menu by passing "hide" and shows this screen's title string in the toolbar.
     */
    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");

        activityMain.updateTitleToolbar(getString(R.string.s_main_license), true);
    }

    /**
     * The base-class hooks for tab selection, progress text and title text need no action on this
     * screen.
     */
    @Override
    protected void onTabSelect() {

    }

    @Override
    protected void updateProgressBarText(String Text) {

    }

    @Override
    protected void updateTitleText(String Text) {

    }

    /**
     * Returns false for every key event, so this fragment never consumes one.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
