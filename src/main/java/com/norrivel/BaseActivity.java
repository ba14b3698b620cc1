/*
 * Builds the services every screen activity shares and exposes them as protected fields. The
 * database repository is created first, and the settings manager and the stored account are both
 * read through it. Subclasses must call super.onCreate before they touch any of these fields.
 * setLocale changes the process default locale and the current resources' configuration. That only
 * affects views inflated afterwards, so callers either apply it before setContentView or recreate
 * the activity.
 */
package com.norrivel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.services.SettingsManager;
import com.norrivel.webservice.RetrofitBuilder;
import com.norrivel.webservice.RetrofitManager;

import java.util.Locale;

/**
 * Base of the app's activities: the database, settings, stored account, Retrofit builder and
 * dialog builder they share, ready once onCreate has run (before the subclass sets its view).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    /**
     * Read once in onCreate. Later changes to the stored account are not seen here until the
     * activity is created again.
     */
    protected ApiUserEntity apiUser;
    protected SettingsManager settingsManager;
    protected DatabaseRepository databaseRepository;
    protected RetrofitBuilder retrofitBuilder;
    protected RetrofitManager retrofitManager;
    /**
     * One builder per activity, reused for every dialog; each use replaces the builder's view
     * before create().
     */
    protected AlertDialog.Builder builder;
    /**
     * Holds the dialog a subclass created last, so that its button handlers can dismiss it.
     */
    protected AlertDialog dialog;
    protected LayoutInflater layoutInflater;
    /**
     * Set only by setLocale; null until a language has been applied.
     */
    protected String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // a recreated activity (language, multi-language setting) restores its screens in
        // super.onCreate, and they take the repository when attached
        databaseRepository = new DatabaseRepository(getApplication());
        super.onCreate(savedInstanceState);
        context = this;
        settingsManager = new SettingsManager(databaseRepository);
        apiUser = databaseRepository.getApiUser();
        retrofitBuilder = new RetrofitBuilder();
        builder = new AlertDialog.Builder(this);
        layoutInflater = getLayoutInflater();
    }

    /** Shows the app in the language languageCode ("en", "uk") from now on. */
    public void setLocale(Context context, String languageCode) {
        this.languageCode = languageCode;
        Locale locale = new Locale(languageCode);
        // Changes the default for the whole process, so formatting that doesn't pass an explicit
        // locale follows the chosen language too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Only text resolved after this call changes; views already inflated keep their old
        // strings.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
