/*
 * Lets the user enter, test and store one integration connection per type, and choose which one is
 * in use. onCreateView fills each block from the row stored for its type, then wires the spinner
 * and buttons. A test method checks the required fields and runs a network check off the main
 * thread, through a Retrofit enqueue or a plain Thread for FTP. On success, saveUser writes the
 * row, makes it the only checked one and reloads the inherited user field. Answers can arrive
 * after onDestroyView, so every callback checks binding for null before touching views.
 */
package com.norrivel.ui.setting;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.norrivel.R;
import com.norrivel.databinding.ServerBinding;
import com.norrivel.entities.UsersEntity;
import com.norrivel.inteface.IFirebase;
import com.norrivel.inteface.IRetrofit;
import com.norrivel.services.FtpService;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;
import com.norrivel.webservice.FirebaseBuilder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Integration settings: the connection to the shop's system that every load and send uses
 * (UsersEntity type 0 API server, 1 Firebase REST, 2 FTP server, 3 Excel files). One row is kept per
 * type; the checked row is the one in use. A block's settings are saved, and its type chosen, once
 * its connection test succeeds; Excel needs no connection and is chosen when picked.
 */
public class SettingServer extends BaseFragment {

    /**
     * Type codes stored in UsersEntity. They also index the types label array, and a spinner
     * position is passed straight in as a type, so the order of R.array.types_integration must
     * follow these numbers.
     */
    private static final int TYPE_API = 0;
    private static final int TYPE_FIREBASE = 1;
    private static final int TYPE_FTP = 2;
    private static final int TYPE_XLS = 3;

    /**
     * Non-null only between onCreateView and onDestroyView; asynchronous answers test it before
     * touching any view.
     */
    private ServerBinding binding;
    /**
     * Spinner labels, indexed by type code in showType.
     */
    private String[] types;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ServerBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Each block shows what is stored for its type
        UsersEntity api = databaseRepository.getUserByType(TYPE_API);
        // A type never saved has no row, and its block stays empty.
        if (api != null) {
            binding.url.setText(api.getUrl());
            binding.user.setText(api.getUsername());
            binding.pass.setText(api.getPass());
        }
        UsersEntity firebase = databaseRepository.getUserByType(TYPE_FIREBASE);
        if (firebase != null) {
            binding.urlFirebase.setText(firebase.getUrl());
            // The Firebase key is kept in the pass column and the app id in the app column;
            // testFirebase and saveUser use the same mapping.
            binding.apiKeyFirebase.setText(firebase.getPass());
            binding.appIdFirebase.setText(firebase.getApp_id());
        }
        UsersEntity ftp = databaseRepository.getUserByType(TYPE_FTP);
        if (ftp != null) {
            binding.urlFtp.setText(ftp.getUrl());
            // The int port is shown as text; testFtp parses it back and refuses a value that isn't
            // a whole number.
            binding.portFtp.setText(String.valueOf(ftp.getPort()));
            binding.userFtp.setText(ftp.getUsername());
            binding.passFtp.setText(ftp.getPass());
            binding.pathFtp.setText(ftp.getPath());
        }

        // The spinner's positions are the user types
        types = getResources().getStringArray(R.array.types_integration);
        binding.connectSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_item, types));
        // With no key listener the field can't be typed into, so a type can only be chosen from
        // the dropdown.
        binding.connectSpinner.setKeyListener(null);
        // With no checked row, for instance before anything was saved, the API block is shown.
        UsersEntity checked = databaseRepository.getUsersCheck();
        showType(checked != null ? checked.getType() : TYPE_API);
        binding.connectSpinner.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a type only switches the visible block. Nothing is stored until that block's
            // test succeeds, except Excel, which is stored with empty values and checked at once.
            showType(position);
            if (position == TYPE_XLS) {
                saveUser(TYPE_XLS, "", "", "", "", 0, "");
                Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
            }
        });

        binding.testConnect1C.setOnClickListener(v -> testApi());
        binding.testConnectFirebase.setOnClickListener(v -> testFirebase());
        binding.testConnectFtp.setOnClickListener(v -> testFtp());

        // Each clear button deletes only its own type's row and empties only its own fields; the
        // other blocks keep theirs.
        binding.clearConnect1C.setOnClickListener(v -> clearType(TYPE_API, binding.url, binding.user, binding.pass));
        binding.clearConnectFirebase.setOnClickListener(v -> clearType(TYPE_FIREBASE, binding.urlFirebase, binding.apiKeyFirebase, binding.appIdFirebase));
        binding.clearConnectFtp.setOnClickListener(v -> clearType(TYPE_FTP, binding.urlFtp, binding.portFtp, binding.userFtp, binding.passFtp, binding.pathFtp));

        binding.showpassword.setOnClickListener(v -> togglePassword(binding.pass));
        binding.showpasswordFtp.setOnClickListener(v -> togglePassword(binding.passFtp));

        return root;
    }

    /** Shows the block of the type (Excel has none) and names it in the spinner. */
    private void showType(int type) {
        // The false argument sets the text without filtering, so the dropdown still lists every
        // type.
        binding.connectSpinner.setText(types[type], false);
        // Excel (3) matches none of the three blocks, so all of them are hidden.
        binding.setting0.setVisibility(type == TYPE_API ? View.VISIBLE : View.GONE);
        binding.setting1.setVisibility(type == TYPE_FIREBASE ? View.VISIBLE : View.GONE);
        binding.setting2.setVisibility(type == TYPE_FTP ? View.VISIBLE : View.GONE);
    }

    /**
     * A null Editable counts as empty, and trimming makes a field of only spaces empty too.
     */
    private static String text(EditText field) {
        return field.getText() == null ? "" : field.getText().toString().trim();
    }

    /** True when the field is filled; otherwise says so and puts the cursor there. */
    private boolean filled(EditText field, String name) {
        // On a miss the message names the field, and focus moves there for the user to fill it.
        if (!text(field).isEmpty()) return true;
        Tools.showErrorNew(binding.msgLayout, getString(R.string.err_field_empty, name), getContext());
        field.requestFocus();
        return false;
    }

    private void testApi() {
        // Only the URL is required; user and password may be empty and are still sent in the auth
        // header.
        if (!filled(binding.url, getString(R.string.s_server_url))) return;
        String url = text(binding.url), name = text(binding.user), pass = text(binding.pass);
        IRetrofit iRetrofit;
        try {
            // Retrofit rejects a malformed base URL, for example one without http or https, by
            // throwing IllegalArgumentException. The test then stops with the URL error instead of
            // crashing.
            iRetrofit = retrofitBuilder.retrofitBuilderNew(url).create(IRetrofit.class);
        } catch (IllegalArgumentException e) {
            Tools.showErrorNew(binding.msgLayout, getString(R.string.err_server_url), getContext());
            return;
        }
        // The bar stays until the callback from answer hides it, on either success or failure.
        binding.progressBar1C.setVisibility(View.VISIBLE);
        // The values are captured now, so editing the fields while the request runs doesn't change
        // what is saved. The API row stores user name, password and URL, with an empty app, port 0
        // and an empty path.
        iRetrofit.getAuth(Tools.getBase64Auth(name, pass))
                .enqueue(answer(binding.progressBar1C, () -> saveUser(TYPE_API, "", name, pass, url, 0, "")));
    }

    private void testFirebase() {
        if (!filled(binding.urlFirebase, getString(R.string.s_server_url))
                || !filled(binding.apiKeyFirebase, getString(R.string.s_firebase_key))) return;
        String url = text(binding.urlFirebase), key = text(binding.apiKeyFirebase), app = text(binding.appIdFirebase);
        // Built only for initFirebase, with the key in the pass slot and the app id in the app
        // slot, as saveUser later stores them.
        UsersEntity firebase = new UsersEntity(app, "", key, url, TYPE_FIREBASE, 0, "", false);
        IFirebase iFirebase;
        try {
            // initFirebase does nothing for REST access, so in practice the catch covers the
            // Retrofit URL check on the next line.
            new FirebaseBuilder(getContext()).initFirebase(firebase);
            iFirebase = retrofitBuilder.retrofitBuilderNew(url).create(IFirebase.class);
        } catch (IllegalArgumentException e) {
            Tools.showErrorNew(binding.msgLayout, getString(R.string.err_server_url), getContext());
            return;
        }
        binding.progressBarFisebase.setVisibility(View.VISIBLE);
        // the node the loads read (license_<key>)
        iFirebase.getInventory("license_" + key)
                .enqueue(answer(binding.progressBarFisebase, () -> saveUser(TYPE_FIREBASE, app, "", key, url, 0, "")));
    }

    private void testFtp() {
        if (!filled(binding.urlFtp, getString(R.string.s_server_url))
                || !filled(binding.portFtp, getString(R.string.s_ftp_port))) return;
        // User, password and path may be empty; only URL and port are checked before connecting.
        String url = text(binding.urlFtp), name = text(binding.userFtp), pass = text(binding.passFtp), path = text(binding.pathFtp);
        int port;
        try {
            // A port such as "21a", or one beyond int range, ends the test with the port's field
            // message.
            port = Integer.parseInt(text(binding.portFtp));
        } catch (NumberFormatException e) {
            Tools.showErrorNew(binding.msgLayout, getString(R.string.err_field_empty, getString(R.string.s_ftp_port)), getContext());
            return;
        }
        binding.progressBarFtp.setVisibility(View.VISIBLE);
        // The messages are read here on the main thread, so the worker thread never calls
        // getString.
        String refused = getString(R.string.err_ftp_login), offline = getString(R.string.err_not_internet);
        // The FTP check blocks on the network, so it runs on its own thread and hands its outcome
        // back through mainHandler.
        new Thread(() -> {
            String error = null;
            try {
                // A false result is reported with the login error message.
                if (!new FtpService(null).checkConnection(url, port, name, pass)) {
                    error = refused;
                }
            } catch (SocketTimeoutException | UnknownHostException | ConnectException e) {
                error = offline;
            } catch (IOException e) {
                error = e.getMessage();
            }
            // Copied into an effectively final local so that the posted lambda can capture it.
            String result = error;
            mainHandler.post(() -> {
                // The view may be destroyed by the time the worker finishes; without this check
                // the binding access below would throw.
                if (binding == null) return;
                binding.progressBarFtp.setVisibility(View.GONE);
                if (result == null) {
                    saveUser(TYPE_FTP, "", name, pass, url, port, path);
                    Tools.showDone(binding.msgLayout, getString(R.string.m_connected), getContext());
                } else {
                    Tools.showErrorNew(binding.msgLayout, result, getContext());
                }
            });
        }).start();
    }

    /** The answer of an API or Firebase test: a successful status saves, anything else is shown. */
    private <T> Callback<T> answer(ProgressBar progress, Runnable save) {
        // Both API and Firebase tests share this callback; only the progress bar and the save
        // action differ.
        return new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // RetrofitBuilder delivers callbacks on the main thread, but the view may already
                // be destroyed by then.
                if (binding == null) return;
                progress.setVisibility(View.GONE);
                // Only a 200–299 status passes. A 401 for wrong credentials, for example, shows
                // the server-answer error with 401 and saves nothing.
                if (response.isSuccessful()) {
                    save.run();
                    Tools.showDone(binding.msgLayout, getString(R.string.m_connected), getContext());
                } else {
                    Tools.showErrorNew(binding.msgLayout, getString(R.string.err_server_answer, response.code()), getContext());
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                if (binding == null) return;
                progress.setVisibility(View.GONE);
                // The same three exceptions as in the FTP test map to the no-internet message.
                if (t instanceof SocketTimeoutException || t instanceof UnknownHostException || t instanceof ConnectException) {
                    Tools.showErrorNew(binding.msgLayout, getString(R.string.err_not_internet), getContext());
                } else {
                    Tools.showErrorNew(binding.msgLayout, t.getMessage(), getContext());
                }
            }
        };
    }

    /** Stores the type's connection (its one row) and makes it the one in use. */
    private void saveUser(int type, String app, String name, String pass, String url, int port, String path) {
        // All checks are cleared first, so exactly one row ends up checked: a new row is inserted
        // checked, or the existing one is checked again below.
        databaseRepository.clearUsersChecks();
        // The type's existing row is updated in place and keeps its id.
        UsersEntity saved = databaseRepository.getUserByType(type);
        if (saved == null) {
            databaseRepository.insertUser(new UsersEntity(app, name, pass, url, type, port, path, true));
        } else {
            // Every column is overwritten, so a field left empty in the form also empties what was
            // stored.
            databaseRepository.editUserApp(saved.getId(), app);
            databaseRepository.editUserName(saved.getId(), name);
            databaseRepository.editUserPass(saved.getId(), pass);
            databaseRepository.editUserURL(saved.getId(), url);
            databaseRepository.editUserPort(saved.getId(), port);
            databaseRepository.editUserPath(saved.getId(), path);
            databaseRepository.checkUserById(saved.getId());
        }
        // Refreshes the inherited user field so that it reflects the row now checked.
        user = databaseRepository.getUser();
    }

    /** Empties the block and forgets the type's stored connection. */
    private void clearType(int type, EditText... fields) {
        for (EditText field : fields) {
            field.setText("");
        }
        // The cleared row may have been the checked one, which is why user is reloaded afterwards.
        databaseRepository.clearUsersByType(type);
        user = databaseRepository.getUser();
        Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
    }

    private static void togglePassword(EditText field) {
        // A field that shows dots has a PasswordTransformationMethod; setting null shows the plain
        // text.
        boolean hidden = field.getTransformationMethod() instanceof PasswordTransformationMethod;
        field.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character, so typing continues at the end.
        field.setSelection(field.length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that pending callbacks see null and leave the views alone.
        binding = null;
    }

    @Override protected void onTabSelect() {}
    @Override protected void updateToolbar() {
        // Hides the options menu and sets this screen's title.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_main_server), true);
    }
    @Override protected void updateProgressBarText(String text){}
    @Override protected void updateTitleText(String text){}
    /**
     * Returns false, so key events are not consumed here.
     */
    @Override public boolean onDispatchKeyEvent(KeyEvent event) {return false;}
}
