package com.norrivel.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.norrivel.MainActivity;
import com.norrivel.database.AppDatabase;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.RegistrationBinding;
import com.norrivel.entities.ApiUserEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.ui.registration.Registration;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.FixedHostsServer;

/** Shared steps of the start tests. */
public final class StartTools {
    private StartTools() {}

    /**
     * Each test starts as a new process would: with an empty database (the app keeps one
     * AppDatabase per process) and a new Material SnackbarManager (it queues new messages behind one
     * still shown by an earlier test).
     */
    public static void freshDatabase() throws ReflectiveOperationException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    public static DatabaseRepository repo() {
        return new DatabaseRepository(RuntimeEnvironment.getApplication());
    }

    /** How many lines the document holds in its lines table (inv_prods, over_prods, ...). */
    public static int lines(String table, int docId) {
        try (Cursor c = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).query("SELECT COUNT(*) FROM " + table + " WHERE doc_id = ?", new Object[]{docId})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Gives the barcode the colour value as its option, as the product card does; returns the value's id. */
    public static int option(ProdBarcodesEntity barcode, String value) {
        DatabaseRepository repo = repo();
        OptsBarcodeEntity link = new OptsBarcodeEntity(barcode.getProd_id(), (int) repo.insertOpt(new OptEntity((int) repo.insertOpts(new OptsEntity("", "Колір")), "", value)));
        repo.insert(link);
        repo.updateAllOptsBarcodeById(barcode.getId(), List.of(link));
        return link.getOpt_id();
    }

    /** An account stored on this device, as registration leaves it. */
    public static void account(String email, String pass) {
        String encoded = Base64.getEncoder().encodeToString(pass.getBytes(StandardCharsets.UTF_8));
        repo().insertApiUser(new ApiUserEntity(email, encoded, "key", "2030-01-01 00:00:00", "", 0));
    }

    /** Registers through the app while the billing stand-in answers paid (the test's own call). */
    public static ApiUserEntity paid() {
        repo().clearApiUsers();
        FixedHostsServer.answerPaid(true);
        try {
            Registration r = Robolectric.buildActivity(Registration.class).setup().get();
            RegistrationBinding b = RegistrationBinding.bind(((ViewGroup) r.findViewById(android.R.id.content)).getChildAt(0));
            b.email.setText("clerk@shop.ua");
            b.password.setText("s3cret");
            b.confirmPassword.setText("s3cret");
            b.btnRegister.performClick();
            waitUntil(() -> repo().getApiUser() != null);
            return repo().getApiUser();
        } finally {
            FixedHostsServer.answerPaid(false);
        }
    }

    /** Runs the main looper until cond holds (answers of the stand-in arrive on other threads). */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("timed out");
    }

    /** A hardware scanner types the code into the activity as key events and ends it with Enter. */
    public static void scanKeys(Activity activity, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room's work on its background threads (list queries, change checks) still running. */
    private static final AtomicInteger dbWork = new AtomicInteger();

    /** The app's own background executor, counting what it has been given and not finished. */
    private static final TaskExecutor COUNTED = new TaskExecutor() {
        private final DefaultTaskExecutor real = new DefaultTaskExecutor();

        @Override public void executeOnDiskIO(Runnable r) {
            dbWork.incrementAndGet();
            real.executeOnDiskIO(() -> {
                try { r.run(); } finally { dbWork.decrementAndGet(); }
            });
        }

        @Override public void postToMainThread(Runnable r) { real.postToMainThread(r); }

        @Override public boolean isMainThread() { return real.isMainThread(); }
    };

    /** From here on the app's background work is counted, for settled(). */
    public static void countDbWork() {
        ArchTaskExecutor.getInstance().setDelegate(COUNTED);
    }

    /** Waits until every query of the database has answered and its answer is shown. */
    public static void settled() {
        waitUntil(() -> dbWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Every visible text under v, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static NavHostFragment host(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return (NavHostFragment) f;
        }
        throw new AssertionError("no NavHostFragment");
    }

    public static Fragment current(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return host(a).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A signed-in start: the fixed hosts up, a fresh database with one account, MainActivity (Home) shown. */
    public static MainActivity signedIn() throws Exception {
        FixedHostsServer.start();
        freshDatabase();
        account("clerk@shop.ua", "s3cret");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a destination in the drawer; returns the screen shown. */
    public static Fragment drawer(MainActivity main, int id) {
        main.getViewModel().getBindingLiveData().getValue().navView.getMenu().performIdentifierAction(id, 0);
        return current(main);
    }

    /** Taps a toolbar item of the screen shown (the main menu's "loadMenu" opens the right-hand drawer). */
    public static void toolbar(MainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.getViewModel().getBindingLiveData().getValue().appBarMain.toolbarId.blToolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** What the screen shown put in the right-hand drawer. */
    public static View rightDrawer(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main.getViewModel().getBindingLiveData().getValue().rightDrawerContainer.getChildAt(0);
    }

    static boolean built(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
