/*
 * Hosts the signed-in app. onCreate applies the saved language, inflates the layout and wires the
 * toolbar, then creates or reuses the NavHostFragment. After that it sets up both drawers and
 * finally publishes the binding to MainViewModel for the fragments. Every destination change
 * clears the right-hand drawer and re-applies the keep-screen-on setting. Hardware keys, activity
 * results and permission results are routed to the fragment currently shown in the host. Settings
 * can be guarded by a password, and the licence check reads the stored account again on each call.
 */
package com.norrivel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.DialogPassSettingBinding;
import com.norrivel.databinding.MainBinding;
import com.norrivel.databinding.NavHeaderMainBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.inteface.IRfidScan;
import com.norrivel.utilities.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's frame after sign-in: toolbar, the drawer with its destinations and language icons, the
 * right-hand drawer the screens fill, and the navigation host holding the screens (fragments).
 */
public class MainActivity extends BaseActivity {

    private MainBinding binding;
    private MainViewModel viewModel;
    private NavHostFragment navHostFragment;
    private NavController navController;
    private IRfidScan keyboardEventHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the database is ready (BaseActivity) before the layout attaches the first fragment
        super.onCreate(savedInstanceState);

        // The language is applied before setContentView, so the layout inflates with the chosen
        // strings. An empty value keeps the device language.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String selectedLanguage = preferences.getString("SelectedLanguage", "");
        if (!selectedLanguage.isEmpty()) {
            setLocale(this, selectedLanguage);
        }

        // The ViewModel outlives a recreate. It still holds the previous binding until setBinding
        // at the end of onCreate replaces it.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.appBarMain.toolbarId.blToolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Goes through onBackPressed, so an open drawer is closed before any back navigation
        // happens.
        binding.appBarMain.toolbarId.backButton.setOnClickListener(v -> onBackPressed());

        // the screens' host goes into the content area (restored there after a recreate)
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragmentContentMain);
        // Null only on first creation. After a recreate, the fragment manager has already restored
        // the host into the container.
        if (navHostFragment == null) {
            // commitNow attaches the host synchronously, so getNavController below finds its
            // controller ready.
            navHostFragment = NavHostFragment.create(R.navigation.mobile_navigation);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navHostFragmentContentMain, navHostFragment)
                    .setPrimaryNavigationFragment(navHostFragment)
                    .commitNow();
        }
        navController = navHostFragment.getNavController();
        // each screen puts its own menu in the right-hand drawer: a new destination starts with it empty
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> { keepScreenOn(); binding.rightDrawerContainer.removeAllViews(); });

        setupDrawer();
        setupHeader();
        keepScreenOn();

        // Set last, so fragments observing the LiveData receive a binding whose drawers and
        // toolbar are already configured.
        viewModel.setBinding(binding);
    }

    private void setupDrawer() {
        // The menu is inflated only when the layout didn't declare one, which avoids duplicate
        // items.
        if (binding.navView.getMenu().size() == 0) {
            binding.navView.inflateMenu(R.menu.activity_main_drawer);
        }
        binding.navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawers();
            // The password prompt appears only when SETTING_PASS is non-empty; with an empty
            // password, Settings opens directly.
            if (item.getItemId() == R.id.nav_setting
                    && !settingsManager.getSetting("SETTING_PASS", "").isEmpty()) {
                askSettingPass(item);
                return true;
            }
            // Returns false when the item has no matching destination in the navigation graph.
            return NavigationUI.onNavDestinationSelected(item, navController);
        });
        Toolbar toolbar = binding.appBarMain.toolbarId.blToolbar;
        // Fires only while a navigation icon is set, which updateMenu controls.
        toolbar.setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
    }

    /** The settings are opened only with the password stored in SETTING_PASS. */
    private void askSettingPass(MenuItem item) {
        DialogPassSettingBinding passBinding = DialogPassSettingBinding.inflate(getLayoutInflater());
        // The shared builder's previous view is replaced, so each prompt starts with an empty
        // field.
        builder.setView(passBinding.getRoot());
        passBinding.titleMsgDialog.setText(getString(R.string.s_main_pass_title));
        passBinding.btnOkDialog.setOnClickListener(v -> {
            String pass = String.valueOf(passBinding.passSetting.getText());
            // The dialog is dismissed before the check, so a wrong password closes the prompt and
            // the error shows on the main screen.
            dialog.dismiss();
            // Exact, case-sensitive comparison with the stored password.
            if (pass.equals(settingsManager.getSetting("SETTING_PASS", ""))) {
                NavigationUI.onNavDestinationSelected(item, navController);
            } else {
                Tools.showErrorNew(binding.appBarMain.msgLayout, getString(R.string.err_invalid_pass), this);
            }
        });
        passBinding.btnNoDialog.setOnClickListener(v -> dialog.dismiss());
        passBinding.closeDialog.setOnClickListener(v -> dialog.dismiss());
        // The click handlers read the dialog field when they run, so they dismiss this newly
        // created dialog.
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        dialog.show();
    }

    private void setupHeader() {
        // Reuses a header the layout already declares; otherwise it inflates one, so the drawer
        // never ends up with two headers.
        View header = binding.navView.getHeaderCount() > 0
                ? binding.navView.getHeaderView(0)
                : binding.navView.inflateHeaderView(R.layout.nav_header_main);
        NavHeaderMainBinding headerBinding = NavHeaderMainBinding.bind(header);
        // Only the exact string "true" shows the language icons; a missing setting or any other
        // value hides them.
        boolean multilang = settingsManager.getSetting("SETTING_MULTILANG", "false").equals("true");
        headerBinding.langs.setVisibility(multilang ? View.VISIBLE : View.GONE);
        headerBinding.langEn.setOnClickListener(v -> selectLanguage("en"));
        headerBinding.langUk.setOnClickListener(v -> selectLanguage("uk"));
    }

    private void selectLanguage(String code) {
        // apply() updates the in-memory preferences at once, so the recreated activity already
        // reads the new code.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("SelectedLanguage", code).apply();
        setLocale(this, code);
        binding.drawerLayout.closeDrawers();
        // Re-runs onCreate, which applies the saved language and inflates every view again in that
        // language.
        recreate();
    }

    private void keepScreenOn() {
        // Only the exact string "true" keeps the screen on; the flag is cleared otherwise, so
        // turning the setting off also takes effect.
        if (settingsManager.getSetting("SETTING_NOT_SLEEP", "false").equals("true")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public DatabaseRepository getDatabaseRepository() {
        return databaseRepository;
    }

    public MainViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Fallback receiver for key events, used when the shown fragment doesn't implement IRfidScan
     * itself.
     */
    public void setKeyboardEventHandler(IRfidScan handler) {
        keyboardEventHandler = handler;
    }

    /** Hardware keys (scanner, RFID trigger) go first to the screen shown. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Example: a Home fragment implementing IRfidScan takes precedence over a handler
        // registered here; if it returns false, normal dispatch continues.
        IRfidScan handler = keyboardEventHandler;
        Fragment current = currentFragment();
        if (current instanceof IRfidScan) {
            handler = (IRfidScan) current;
        }
        if (handler != null && handler.onDispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private Fragment currentFragment() {
        // Null before the host is attached. Otherwise the host's primary navigation fragment is
        // the destination currently shown.
        if (navHostFragment == null || !navHostFragment.isAdded()) return null;
        return navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** "main" (Home) shows the drawer button in the toolbar; "hide" leaves it out. */
    public void updateMenu(String mode) {
        Toolbar toolbar = binding.appBarMain.toolbarId.blToolbar;
        if ("main".equals(mode)) {
            // Any mode other than "main", including null, removes the icon and with it the
            // toolbar's way to open the drawer.
            toolbar.setNavigationIcon(new DrawerArrowDrawable(toolbar.getContext()));
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public void updateTitleToolbar(String title, boolean showBack) {
        binding.appBarMain.toolbarId.titleToolbar.setText(title);
        binding.appBarMain.toolbarId.backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /** True while the stored licence (number and end date) is in force. */
    public boolean statusLicence() {
        // Read from the database on each call rather than from apiUser, so a licence stored after
        // onCreate counts.
        ApiUserEntity user = databaseRepository.getApiUser();
        // A licence number of zero or less, or a missing end date, means no licence.
        if (user == null || user.getLicense() <= 0 || user.getDate_end() == null) return false;
        String end = user.getDate_end().trim();
        try {
            // Only the first ten characters are parsed, so an end stamp in "yyyy-MM-dd HH:mm:ss"
            // form is cut to its day; a value in any other layout throws ParseException and yields
            // false.
            Date endDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(end.length() > 10 ? end.substring(0, 10) : end);
            // Tools.currentDate() must return "yyyy-MM-dd" as well; otherwise parsing fails and
            // the licence counts as expired.
            Date today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Tools.currentDate());
            // Both values are midnight of their day and the end day itself is included, so the
            // licence holds through its last date.
            return endDay != null && !endDay.before(today);
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes either drawer first; only with both closed does it navigate back or finish
        // the activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Results of activities started on the activity (e.g. a scanner app's code) reach the current screen;
     * a result that a screen asked for itself goes to that screen alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // True when a launcher registered through the Activity Result API owns this request code;
        // the result then goes only to that launcher.
        if (getActivityResultRegistry().dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = currentFragment();
        if (current != null) {
            // Only the shown fragment receives the result; other fragments in the back stack
            // don't.
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Permissions asked on the activity reach the screen that asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment current = currentFragment();
        if (current != null) {
            // Forwarded to the shown fragment only. A screen that asked through the activity must
            // still be on top when the answer arrives.
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
